/*
 * Panel made of an enable control, a series selector and a channel view over a channel's input
 * dynamics. `bind` checks that the channel has inputs, and `updateSeries` binds the selector and
 * view to the series selection and then enables the panel. The channel view reads its settings
 * back through `SettingsSource`, which also rebinds the enable control. Collapsing disables the
 * control and the selector and drops them from the layout.
 */
package lorviDex.diagram;

import lorviDex.channel.view.BaseProvider;
import lorviDex.channel.view.ChannelView;
import lorviDex.channel.view.Factory;
import lorviDex.channel2.Channel;
import lorviDex.control2.BaseControl;
import lorviDex.copy.ViewFactory;
import lorviDex.layout2.BoxBuilder;
import lorviDex.layout2.BoxLayout;
import lorviDex.layout2.ColumnLayout;
import lorviDex.process.ProcessContext;
import lorviDex.screen.Navigator;
import lorviDex.views.ItemView;
import lorviDex.selector2.ListSelector;
import lorviDex.settings.DynamicsSettings;
import lorviDex.settings.IndexedControl;
import lorviDex.settings.SettingsSource;
import lorviDex.ui.Dimens;

public class SeriesContainer
        extends ItemView
        implements SettingsSource,
        Factory<BaseWidget> {

    final BaseControl control;
    final ListSelector seriesSelector;
    final ChannelView.ModelChannelView channelView;
    private boolean collapsed;

    public SeriesContainer(Navigator navigator) {
        super(navigator);
        control = new BaseControl(this.stage);
        seriesSelector = new PlotProvider(this, this.stage);
        channelView = new ChannelView.ModelChannelView(navigator, this);
        channelView.setSourceModel((SettingsSource) this);
        // Disabled until a bind finds a channel with inputs.
        enabled = false;
        addChild(control);
        addChild(seriesSelector);
        addChild(channelView);
    }

    @Override
    public final void setCollapsed(boolean value) {
        collapsed = value;
        control.setEnabled(!value);
        // Only a selector that has a binding is re-enabled when the panel expands.
        if (seriesSelector.hasBinding()) {
            seriesSelector.setEnabled(!value);
        }
        channelView.setCollapsed(value);
    }

    @Override
    public void bind(Channel channel, ProcessContext<?> context) {
        if (channel.hasInputs()) {
            updateSeries(channel.getAltInputs(), channel, context);
        } else {
            enabled = false;
        }
    }
    
    protected final void updateSeries(IndexedControl series, Channel channel, ProcessContext<?> context) {
        if (series == null) {
            seriesSelector.setEnabled(false);
            channelView.bind(channel, context, null);
        } else {
            seriesSelector.bindValue(series.getSelection());
            channelView.bind(channel, context, series.getSelection());
        }
        // Re-applies the stored collapse state, because the binding above may have changed the
        // children's enabled state.
        setCollapsed(collapsed);
        enabled = true;
    }

    @Override
    public final void layout() {
        float g = Dimens.spacing;
        var builder = new BoxBuilder(g);
        // When collapsed, the channel view alone fills the box.
        if (!collapsed) {
            BoxLayout column = new ColumnLayout(0, g);
            column.addChild(control);
            column.addChild(seriesSelector);
            builder.setTop(column.build());
        }
        builder.content = channelView;
        builder.setBounds(left,
                top + g,
                width,
                height - g * 2
        );
    }

    public DynamicsSettings getDynamicsSettings(Channel channel) {
        var settings = channel.inputs;
        // The control is released before binding, so it follows only the current channel's enabled
        // property.
        control.release();
        control.bind(settings.getEnabled());
        return settings;
    }

    @Override
    public BaseProvider<BaseWidget> create(ViewFactory factory) {
        return factory.getEventQueue();
    }

    @Override
    public Object getSettings(Channel channel) {
        return getDynamicsSettings(channel);
    }
}
