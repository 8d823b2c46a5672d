/*
 * Strip module with a button labelled "Solo", drawn in the theme's first accent color. createView
 * wraps a new BaseControl in a SoloState. On every update that state binds the control to the
 * channel's enabled property. isEnabled reports false, and the factory is non-persistent under the
 * key "solo".
 */
package lorviDex.channel12;

import lorviDex.process.ProcessContext;
import lorviDex.channel2.Channel;
import lorviDex.control2.BaseControl;
import lorviDex.control2.PanelContext;
import lorviDex.ui.Dimens;
import lorviDex.param.BaseParam;
import lorviDex.processor.Strip;
import lorviDex.processor.StripComponent;
import lorviDex.screen.Navigator;
import lorviDex.settings3.SettingsAccess;
import lorviDex.strips2.StripItem;
import lorviDex.widget.Widget;

public final class SoloModule extends Strip<BaseControl> {

    SoloModule(StripItem item, StripFactory stripFactory) {
        super(item, stripFactory);
        // Same button height in units as the mute row.
        item.height = Dimens.buttonHeight / Dimens.unit;
    }

    @Override
    public StripComponent<BaseControl> createView(Navigator navigator, SettingsAccess settingsAccess, ProcessContext<?> processContext, PanelContext channelControl) {
        BaseControl control = new BaseControl(navigator, "Solo", Widget.theme.accentColors.first);
        return new SoloState(control, this);
    }

    @Override
    public boolean isEnabled() {
        return false;
    }

    static final class SoloState extends StripComponent<BaseControl> {

        public SoloState(BaseControl component, Strip<?> strip) {
            super(component, strip);
        }

        @Override
        public void update(Channel channel, BaseParam channelTab, int sectionIndex, ProcessContext<?> processContext) {
            // The control follows the channel's enabled property rather than a field of its own,
            // rebound on each update.
            model.bind(channel.enabled);
        }

    }

    public static final class SoloType extends Strip.StripFactory {
        @Override
        public Strip<?> instantiate(StripItem strip) {
            return new SoloModule(strip, this);
        }

        @Override
        public boolean isPersistent() {
            return false;
        }

        @Override
        public String getDisplayName() {
            return "Solo";
        }

        @Override
        public String getKey() {
            return "solo";
        }
    }

}
