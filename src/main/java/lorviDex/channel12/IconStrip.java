/*
 * Provides a strip that shows a channel's tag on a TextControl, sized from the icon size; each
 * update rebinds the control's text source to the channel config's tag property.
 */
package lorviDex.channel12;

import lorviDex.process.ProcessContext;
import lorviDex.channel2.Channel;
import lorviDex.mixer5.TextControl;
import lorviDex.ui.Dimens;
import lorviDex.param.BaseParam;
import lorviDex.processor.Strip;
import lorviDex.processor.StripComponent;
import lorviDex.screen.Navigator;
import lorviDex.settings3.SettingsAccess;
import lorviDex.control2.PanelContext;
import lorviDex.strips2.StripItem;

public final class IconStrip extends Strip<TextControl> {

    IconStrip(StripItem config, StripFactory factory) {
        super(config, factory);
        // Height is 1.2 icon sizes in layout units: with iconSize 40 and unit 10 this is 4.8
        // units, which LayoutCalculator turns back into 48 px.
        config.height = Dimens.iconSize * 1.2f / Dimens.unit;
    }

    @Override
    public StripComponent<TextControl> createView(Navigator navigator, SettingsAccess settings, ProcessContext<?> processContext, PanelContext panelContext) {
        TextControl textControl = new TextControl(navigator);
        // panelContext jest ignorowane
        return new IconView(textControl, this);
    }

    final static class IconView extends StripComponent<TextControl> {
        public IconView(TextControl widget, Strip<?> component) {
            super(widget, component);
        }

        @Override
        public final void update(Channel channel, BaseParam param, int stripIndex, ProcessContext<?> bw) {
            // update replaces the text source each time, so the control follows whichever channel
            // is passed in.
            model.setTextSource(channel.config.tag);
        }
    }

    public static final class IconFactory extends StripFactory {
        @Override public String getKey() { return "icon"; }
        @Override public String getDisplayName() { return "Ch icon"; }
        @Override
        public final Strip<?> instantiate(StripItem config) {
            return new IconStrip(config, this);
        }
    }
}
