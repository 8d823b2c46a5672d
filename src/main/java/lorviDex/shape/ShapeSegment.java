package lorviDex.shape;

import com.badlogic.gdx.graphics.g2d.PolygonRegion;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

/**
 * A polyline built as the area between its strokes and the horizontal line at baseY, such as the
 * area under a curve.
 */
public class ShapeSegment extends Polyline {
    public float baseY;

    public ShapeSegment(int capacity) {
        super(capacity, 0);
    }

    @Override
    public PolygonRegion build(TextureRegion region) {
        final ShapeBuilder shape = new ShapeBuilder(count);
        for (int i = 1; i < count; i++) {
            if (!starts[i]) {
                final float x1 = points[(i - 1) * 2], y1 = points[(i - 1) * 2 + 1];
                final float x2 = points[i * 2], y2 = points[i * 2 + 1];
                shape.addQuad(x1, y1, x2, y2, x2, baseY, x1, baseY);
            }
        }
        return shape.build(region);
    }
}
