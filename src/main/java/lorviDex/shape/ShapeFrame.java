package lorviDex.shape;

import lorviDex.render.PoolBatch;
import lorviDex.screen.Navigator;
import lorviDex.widget.Widget;

/**
 * A filled box with an outline of strokeWidth, each in its own packed colour.
 */
public final class ShapeFrame extends Widget {

    public float strokeWidth;
    private float fillColor;
    private float outlineColor;

    public ShapeFrame(Navigator navigator) {
        super(navigator);
        viewport.y = 0;
    }

    public void setColors(float fill, float outline) {
        fillColor = fill;
        outlineColor = outline;
    }

    @Override
    public void draw(PoolBatch batch, float alpha) {
        batch.setPackedColor(fillColor);
        batch.draw(font, left, top, width, height);
        if (strokeWidth > 0) {
            batch.setPackedColor(outlineColor);
            drawFrame(batch, left, top, width, height, strokeWidth);
        }
    }

    @Override
    protected void layout() {
    }

    @Override
    public boolean touchDown(float x, float y, int button) {
        return false;
    }

    @Override
    public void touchUp(float x, float y, int button) {
    }

    @Override
    public void touchDragged(float x, float y) {
    }
}
