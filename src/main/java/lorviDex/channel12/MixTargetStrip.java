/*
 * Provides a label strip that names the mix target for a strip index. MixTargetView.update asks
 * the process context for the ParamSpec at that index and disables the label when there is none.
 * Otherwise it sets the label's text from the spec's name, and its colour from the spec's colour
 * together with the context's slots. MixTargetText prefixes every text it is given with an arrow.
 */
package lorviDex.channel12;

import lorviDex.assets.FontManager;
import lorviDex.process.ProcessContext;
import lorviDex.process.ProcessSlot;
import lorviDex.channel2.Channel;
import lorviDex.control2.PanelContext;
import lorviDex.param.BaseParam;
import lorviDex.param.ParamSpec;
import lorviDex.processor.Strip;
import lorviDex.processor.StripComponent;
import lorviDex.screen.Navigator;
import lorviDex.settings3.SettingsAccess;
import lorviDex.strips2.StripItem;
import lorviDex.label.TextLabel;
import lorviDex.ui.Dimens;

public final class MixTargetStrip extends Strip<MixTargetStrip.MixTargetText> {

    MixTargetStrip(StripItem config, StripFactory factory) {
        super(config, factory);
        config.height = Dimens.labelHeight / Dimens.unit;
    }

    @Override
    public final StripComponent<MixTargetText> createView(Navigator navigator, SettingsAccess settings, ProcessContext<?> processContext, PanelContext panelContext) {
        MixTargetText textControl = new MixTargetText(navigator);
        return new MixTargetView(textControl, this);
    }

    public static final class MixTargetFactory extends StripFactory {
        @Override public String getKey() { return "mixTarget"; }
        @Override public String getDisplayName() { return "Mix target"; }
        @Override
        public final Strip<?> instantiate(StripItem config) {
            return new MixTargetStrip(config, this);
        }
    }

    final static class MixTargetView extends StripComponent<MixTargetText> {
        public MixTargetView(MixTargetText widget, Strip<?> component) { super(widget, component); }

        @Override
        public final void update(Channel channel, BaseParam param, int stripIndex, ProcessContext<?> bw) {
            ParamSpec paramSpec = bw.paramSpec(stripIndex);
            // A null spec only disables the label and leaves its previous text in place.
            if(paramSpec == null) {
                model.setEnabled(false);
                return;
            }

            ProcessSlot[] mixerStrips = bw.frame.slots;
            model.setText(paramSpec.getName().getValue());
            model.setLabel(paramSpec.getColor(), mixerStrips);
            model.setEnabled(true);
        }
    }

    public static final class MixTargetText extends TextLabel {
        public MixTargetText(Navigator navigator) {
            super(navigator, "");
            setFont(FontManager.sizeS);
        }

        @Override
        public final void setText(String text) {
            // Every call adds the prefix, so passing "Bus 2" shows "-> Bus 2", and text that
            // already carries the arrow gets a second one.
            super.setText("-> " + text);
        }
    }

}
