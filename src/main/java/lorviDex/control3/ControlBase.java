/*
 * Draws a thin horizontal line across the widget. The constructor asks for a height of three line
 * widths. Layout places a rect one line width below the top, inset by twice the spacing on each
 * side, and draw fills it with the first border color. The widget takes no touch input.
 */
package lorviDex.control3;

import lorviDex.widgets.Hitbox;
import lorviDex.render.PoolBatch;
import lorviDex.screen.Navigator;
import lorviDex.ui.Dimens;
import lorviDex.widget.Widget;

/**
 * Control drawing a thin separator line.
 */
public class ControlBase extends Widget {
    protected Hitbox rect = new Hitbox();

    public ControlBase(Navigator navigator) {
        super(navigator);
        viewport.y = Dimens.lineWidth * 3f;
        viewport.x = -1f;
    }

    @Override
    public void layout() {
        float padding = Dimens.spacing * 2f;
        float y = Dimens.lineWidth;
        float height = Dimens.lineWidth;
        rect.x = left + padding;
        rect.y = top + y;
        rect.width = width - padding * 2;
        rect.height = height;
    }

    @Override
    public void draw(PoolBatch poolBatch, float debugTime) {
        poolBatch.setPackedColor(theme.borderColors.first);
        poolBatch.draw(font, rect.x, rect.y, rect.width, rect.height);
    }

    @Override
    public final void release() {}

    @Override
    public final boolean touchDown(float x, float y, int pointer) { return false; }

    @Override
    public final void touchUp(float x, float y, int pointer) {}

    @Override
    public final void touchDragged(float x, float y) {}
}
