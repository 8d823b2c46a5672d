/*
 * Provides a gain strip drawn by a PanelView styled with the mixer slider settings. On each update
 * GainView asks the process context for a ComputedProperty for the channel and stores the channel,
 * context and property in the view. It then subscribes the view's observer and pushes the
 * property's current resolved value, so the view shows data before the first change.
 */
package lorviDex.channel12;

import lorviDex.analyzer.PanelView;
import lorviDex.binding2.ComputedProperty;
import lorviDex.process.ProcessContext;
import lorviDex.channel2.Channel;
import lorviDex.control2.PanelContext;
import lorviDex.ui.Dimens;
import lorviDex.param.BaseParam;
import lorviDex.processor.Strip;
import lorviDex.processor.StripComponent;
import lorviDex.screen.Navigator;
import lorviDex.settings3.SettingsAccess;
import lorviDex.strips2.StripItem;

public final class GainStrip extends Strip<PanelView> {

    GainStrip(StripItem config, StripFactory factory) {
        super(config, factory);
        config.height = Dimens.gainHeight / Dimens.unit;
    }

    @Override
    public final StripComponent<PanelView> createView(Navigator navigator, SettingsAccess settings, ProcessContext<?> processContext, PanelContext panelContext) {
        PanelView panelView = new PanelView(navigator);
        panelView.setStyle(settings.getMixerSliderSettings());
        // panelContext jest ignorowane
        return new GainView(panelView, this);
    }

    final static class GainView extends StripComponent<PanelView> {
        public GainView(PanelView widget, Strip<?> component) {
            super(widget, component);
        }

        @Override
        public final void update(Channel channel, BaseParam param, int stripIndex, ProcessContext<?> bw) {
            // An empty sources array in the context disables the view and skips the binding
            // entirely.
            if(bw.sources.length == 0) { model.setEnabled(false); return; }
            model.setEnabled(true);
            ComputedProperty data = bw.computed(channel);
            model.filter = channel;
            model.channel = bw;
            model.source = data;
            // The listener is attached before resolve is read, so a change arriving after that
            // read is still delivered.
            data.addListener(model.observer);
            model.observer.handleData(data.resolve());
        }
    }

    public static final class GainFactory extends StripFactory {
        @Override public String getKey() { return "gain"; }
        @Override public String getDisplayName() { return "Gain"; }
        @Override
        public final Strip<?> instantiate(StripItem config) {
            return new GainStrip(config, this);
        }
    }
}
