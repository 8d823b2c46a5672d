/*
 * The same panel for a channel's output dynamics. It binds when the channel has outputs, uses the
 * alternate controls as its series and reads `outputs` for its settings. It takes providers from
 * the view factory's queue rather than its event queue.
 */
package lorviDex.diagram;

import lorviDex.channel.view.BaseProvider;
import lorviDex.channel2.Channel;
import lorviDex.copy.ViewFactory;
import lorviDex.process.ProcessContext;
import lorviDex.screen.Navigator;
import lorviDex.settings.DynamicsSettings;

public final class ToggleWidget extends SeriesContainer {
    public ToggleWidget(Navigator navigator) {
        super(navigator);
    }
    
    @Override
    public final void bind(Channel channel, ProcessContext<?> context) {
        if (channel.hasOutputs()) {
            updateSeries(channel.getAltControls(), channel, context);
        } else {
            enabled = false;
        }
    }

    @Override
    public final DynamicsSettings getDynamicsSettings(Channel channel) {
        var settings = channel.outputs;
        // As in the parent, the control is released first so it follows only this channel's
        // enabled property.
        control.release();
        control.bind(settings.getEnabled());
        return settings;
    }

    @Override
    public final BaseProvider<BaseWidget> create(ViewFactory view) {
        return view.getQueue();
    }

    @Override
    public final Object getSettings(Channel object) {
        return getDynamicsSettings(object);
    }
}
