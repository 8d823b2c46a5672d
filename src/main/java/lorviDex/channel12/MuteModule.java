/*
 * Strip module holding a mute control one button high. createView pairs a new MuteControl with the
 * settings in a MuteState. Each update ties the control's mute property to the mixer-enabled
 * setting, then loads its state from either the channel's mix and its linked pair's mix or the tab
 * passed in. isEnabled reports false, and the factory registers it as non-persistent under "mute".
 */
package lorviDex.channel12;

import lorviDex.process.ProcessContext;
import lorviDex.channel2.Channel;
import lorviDex.control2.PanelContext;
import lorviDex.control2.MuteControl;
import lorviDex.ui.Dimens;
import lorviDex.param.BaseParam;
import lorviDex.processor.Strip;
import lorviDex.processor.StripComponent;
import lorviDex.property.Property;
import lorviDex.screen.Navigator;
import lorviDex.settings3.SettingsAccess;
import lorviDex.strips2.StripItem;

public final class MuteModule extends Strip<MuteControl> {

    MuteModule(StripItem item, StripFactory stripFactory) {
        super(item, stripFactory);
        item.height = Dimens.buttonHeight / Dimens.unit;
    }

    @Override
    public StripComponent<MuteControl> createView(Navigator navigator, SettingsAccess settingsAccess, ProcessContext<?> processContext, PanelContext channelControl) {
        return new MuteState(new MuteControl(navigator), this, settingsAccess);
    }

    @Override
    public boolean isEnabled() {
        return false;
    }

    static final class MuteState extends StripComponent<MuteControl> {
        /**
         * Read on each update to reach the mixer-enabled property.
         */
        private final SettingsAccess settings;

        public MuteState(MuteControl component, Strip<?> strip, SettingsAccess settings) {
            super(component, strip);
            this.settings = settings;
        }

        @Override
        public void update(Channel channel, BaseParam channelTab, int sectionIndex, ProcessContext<?> processContext) {
            MuteControl mod = model;
            Property<Boolean> mixerEnabled = settings.getMixerEnabled();
            // The control keeps the property, its listener is subscribed, and the current value is
            // applied once, so the mute state is right before any change fires.
            mod.mute = mixerEnabled;
            mixerEnabled.addListener(mod.listener);
            mod.listener.applyMute(mixerEnabled.getValue());
            // -1 selects the channel's base section
            if (channel.source != null && sectionIndex == -1) {
                mod.applyState(channel.mix);
                mod.applyState(processContext.getLinkedPair(channel)[0].mix);
            } else {
                mod.update(channelTab);
            }
        }
    }

    public static final class MuteType extends Strip.StripFactory {
        @Override
        public Strip<?> instantiate(StripItem strip) {
            return new MuteModule(strip, this);
        }

        @Override
        public boolean isPersistent() {
            return false;
        }

        @Override
        public String getDisplayName() {
            return "Mute";
        }

        @Override
        public String getKey() {
            return "mute";
        }
    }

}
