package lorviDex.shape;

import lorviDex.geom.Rect;

/**
 * A polyline kept inside a rectangle: every point is clamped to it, and the strokes are as wide
 * as the corner radius, so the path never leaves the box.
 */
public final class RoundRect extends Polyline {

    private final Rect bounds;
    private final float halfStroke;

    public RoundRect(float radius, Rect bounds) {
        super(16, radius);
        this.bounds = bounds;
        this.halfStroke = radius / 2f;
    }

    @Override
    public void moveTo(float x, float y) {
        super.moveTo(clampX(x), clampY(y));
    }

    @Override
    public void lineTo(float x, float y) {
        super.lineTo(clampX(x), clampY(y));
    }

    private float clampX(float x) {
        return Math.max(bounds.x + halfStroke, Math.min(bounds.x + bounds.width - halfStroke, x));
    }

    private float clampY(float y) {
        return Math.max(bounds.y + halfStroke, Math.min(bounds.y + bounds.height - halfStroke, y));
    }
}
