/*
 * Provides a strip kind that shows a channel button as a Panel. The factory builds the strip from
 * a StripItem, and createView pairs a new Panel with a ChannelButtonView. Each update binds that
 * panel to the channel and process context and copies the channel's mode segment into it. The
 * strip fixes its own height in layout units and reports itself disabled.
 */
package lorviDex.channel12;

import lorviDex.process.ProcessContext;
import lorviDex.channel2.Channel;
import lorviDex.control2.Panel;
import lorviDex.control2.PanelContext;
import lorviDex.ui.Dimens;
import lorviDex.param.BaseParam;
import lorviDex.processor.Strip;
import lorviDex.processor.StripComponent;
import lorviDex.screen.Navigator;
import lorviDex.settings3.SettingsAccess;
import lorviDex.strips2.StripItem;

public final class ChannelButtonStrip extends Strip<Panel> {

    ChannelButtonStrip(StripItem config, StripFactory factory) {
        super(config, factory);
        // Height is stored in layout units; LayoutCalculator multiplies it back by Dimens.unit to
        // get the pixel size.
        config.height = Dimens.buttonHeight / Dimens.unit;
    }

    @Override
    public StripComponent<Panel> createView(Navigator navigator, SettingsAccess settings, ProcessContext<?> processContext, PanelContext panelContext) {
        Panel panel = new Panel(navigator, panelContext);
        return new ChannelButtonView(panel, this);
    }

    @Override
    public boolean isEnabled() {
        return false;
    }

    final static class ChannelButtonView extends StripComponent<Panel> {
        public ChannelButtonView(Panel panel, Strip<?> strip) { super(panel, strip); }

        @Override
        public final void update(Channel channel, BaseParam param, int stripIndex, ProcessContext<?> bw) {
            model.bind(channel, bw);
            model.mode = channel.mode.segment;
        }
    }

    public static final class ChannelButtonFactory extends StripFactory {
        @Override public String getKey() {
            return "chBtn";
        }

        @Override public String getDisplayName() {
            return "Channel button";
        }

        @Override
        public final Strip<?> instantiate(StripItem config) {
            return new ChannelButtonStrip(config, this);
        }

        @Override
        public boolean isPersistent() { return false; }
    }
}
