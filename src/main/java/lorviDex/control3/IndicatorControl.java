/*
 * Draws the separator line at the bottom of a label-high widget, with a text label over the
 * widget's height. Nothing is drawn while the widget is disabled.
 */
package lorviDex.control3;

import lorviDex.render.PoolBatch;
import lorviDex.screen.Navigator;
import lorviDex.label.TextLabel;
import lorviDex.ui.Dimens;

/**
 * Separator line drawn together with a text label.
 */
public final class IndicatorControl extends ControlBase {
    private final TextLabel indicator;

    public IndicatorControl(Navigator navigator, String text) {
        super(navigator);
        indicator = new TextLabel(navigator, text, 1, 1);
        viewport.y = Dimens.labelHeight;
    }

    @Override
    public final void layout() {
        super.layout();
        // The base layout sets rect.height to Dimens.lineWidth, so the line's top ends up
        // lineWidth times lineWidth above the bottom edge.
        rect.y = top + height - rect.height * Dimens.lineWidth;
        indicator.setBounds(rect.x, top, width, height);
    }

    @Override
    public final void draw(PoolBatch poolBatch, float debugTime) {
        if (!enabled) return;
        super.draw(poolBatch, debugTime);
        indicator.draw(poolBatch, debugTime);
    }
}
