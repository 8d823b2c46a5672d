/*
 * Shows a percentage display with a caption above it, inside the standard panel frame. Callers
 * push values in through setValue() and can enable or disable the display. The layout places the
 * caption at the top and lets the display fill the rest.
 */
package lorviDex.ui3;

import lorviDex.label.TextLabel;
import lorviDex.layout2.BoxBuilder;
import lorviDex.panel.PercentDisplay;
import lorviDex.screen.Navigator;
import lorviDex.ui.Dimens;

public class LabelledSlider extends BasePanel {
    protected final PercentDisplay valueSlider;
    protected final TextLabel label;

    public LabelledSlider(Navigator navigator) {
        super(navigator);
        valueSlider = new PercentDisplay(stage);
        label = new TextLabel(stage, "", 1, 2);
        addChild(valueSlider);
        addChild(label);
    }

    public final void setLabel(String text) {
        label.setText(text);
    }

    @Override
    protected float measureHeight(float bw) {
        // The content is a fixed one and a half cells high.
        return Dimens.cellHeight * 1.5F;
    }

    @Override
    protected void layoutContent(float x, float y, float w, float h) {
        BoxBuilder b = new BoxBuilder(0);
        // The caption sits on top and the display fills the remaining space.
        b.setTop(label);
        b.content = valueSlider;
        b.setBounds(x, y, w, h);
    }

    public final void setValue(float value) {
        // Passes the value unchanged to the display's percentage setter.
        valueSlider.setPercent(value);
    }

    public final void setSliderEnabled(boolean enabled) {
        valueSlider.setEnabledState(enabled);
    }

    @Override
    protected final float measureWidth(float bw, float bh) {
        // Takes 70% of the available width.
        return bw * 0.7F;
    }
}
