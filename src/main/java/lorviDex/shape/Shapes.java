package lorviDex.shape;

import com.badlogic.gdx.graphics.g2d.PolygonRegion;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.MathUtils;

/**
 * Round shapes as polygons filled with a texture region. Angles are in degrees and turn
 * clockwise on screen, from the right.
 */
public final class Shapes {

    private Shapes() {
    }

    /**
     * A ring around the origin with the given outer radius and thickness; a thickness of at least
     * the radius gives a disc.
     */
    public static PolygonRegion circle(float radius, float thickness, TextureRegion region) {
        final int segments = Math.max(12, Math.min(64, Math.round(radius)));
        return ring(0, 0, radius, thickness, 0, 360, segments, region);
    }

    /**
     * A band of the given thickness inside the radius, from the start angle over the sweep, with
     * one segment per degreesPerSegment.
     */
    public static PolygonRegion arc(float centerX, float centerY, float radius, float thickness,
        float startAngle, float sweep, TextureRegion region, int degreesPerSegment) {
        final int segments = Math.max(1, (int) Math.ceil(Math.abs(sweep) / Math.max(1, degreesPerSegment)));
        return ring(centerX, centerY, radius, thickness, startAngle, sweep, segments, region);
    }

    private static PolygonRegion ring(float centerX, float centerY, float radius, float thickness,
        float startAngle, float sweep, int segments, TextureRegion region) {
        final ShapeBuilder shape = new ShapeBuilder(segments);
        final float inner = Math.max(0, radius - thickness);
        if (inner == 0) {
            final int center = shape.addVertex(centerX, centerY);
            int previous = -1;
            for (int i = 0; i <= segments; i++) {
                final float angle = startAngle + sweep * i / segments;
                final int outer = shape.addVertex(centerX + MathUtils.cosDeg(angle) * radius,
                    centerY + MathUtils.sinDeg(angle) * radius);
                if (previous >= 0) {
                    shape.addTriangle(center, previous, outer);
                }
                previous = outer;
            }
        } else {
            for (int i = 0; i < segments; i++) {
                final float a1 = startAngle + sweep * i / segments;
                final float a2 = startAngle + sweep * (i + 1) / segments;
                final float c1 = MathUtils.cosDeg(a1);
                final float s1 = MathUtils.sinDeg(a1);
                final float c2 = MathUtils.cosDeg(a2);
                final float s2 = MathUtils.sinDeg(a2);
                shape.addQuad(centerX + c1 * inner, centerY + s1 * inner,
                    centerX + c1 * radius, centerY + s1 * radius,
                    centerX + c2 * radius, centerY + s2 * radius,
                    centerX + c2 * inner, centerY + s2 * inner);
            }
        }
        return shape.build(region);
    }
}
