/*
 * Strip module with a pan slider one slider high. createView builds a ParameterControl themed with
 * the mixer slider settings and wraps it in a PanState. Its update binds the control to the tab's
 * pan and extra values, together with the channel and process context. isEnabled reports false,
 * and the factory is non-persistent with the key "pan".
 */
package lorviDex.channel12;

import lorviDex.process.ProcessContext;
import lorviDex.channel2.Channel;
import lorviDex.control2.PanelContext;
import lorviDex.mixer5.ParameterControl;
import lorviDex.ui.Dimens;
import lorviDex.param.BaseParam;
import lorviDex.processor.Strip;
import lorviDex.processor.StripComponent;
import lorviDex.screen.Navigator;
import lorviDex.settings3.SettingsAccess;
import lorviDex.strips2.StripItem;

public final class PanModule extends Strip<ParameterControl> {

    PanModule(StripItem item, StripFactory stripFactory) {
        super(item, stripFactory);
        // Height in units: the slider height divided by the unit size.
        item.height = Dimens.sliderHeight / Dimens.unit;
    }

    @Override
    public StripComponent<ParameterControl> createView(Navigator navigator, SettingsAccess settingsAccess, ProcessContext<?> processContext, PanelContext channelControl) {
        ParameterControl control = new ParameterControl(navigator);
        control.setTheme(settingsAccess.getMixerSliderSettings());
        return new PanState(control, this);
    }

    @Override
    public boolean isEnabled() {
        return false;
    }

    static final class PanState extends StripComponent<ParameterControl> {

        public PanState(ParameterControl component, Strip<?> strip) {
            super(component, strip);
        }

        @Override
        public void update(Channel channel, BaseParam channelTab, int sectionIndex, ProcessContext<?> processContext) {
            // The control is rebound on every update to whatever tab is passed, so switching tabs
            // moves it to the new pan value. channelTab is dereferenced directly, so it must not
            // be null.
            model.bind(channelTab.pan, channelTab.extra, channel, processContext);
        }
    }

    public static final class PanType extends Strip.StripFactory {
        @Override
        public Strip<?> instantiate(StripItem strip) {
            return new PanModule(strip, this);
        }

        @Override
        public boolean isPersistent() {
            return false;
        }

        @Override
        public String getDisplayName() {
            return "Pan";
        }

        @Override
        public String getKey() {
            return "pan";
        }
    }

}
