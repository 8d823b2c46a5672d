package lorviDex.shape;

import com.badlogic.gdx.graphics.g2d.PolygonRegion;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

/**
 * Collects strokes of connected points and turns them into a polygon of lines with a fixed width,
 * filled with a texture region. moveTo starts a stroke, lineTo and quadTo extend it. Setting count
 * to 0 clears it for reuse.
 */
public class Polyline {

    private static final int CURVE_STEPS = 8;

    public int count;
    protected float[] points;
    protected boolean[] starts;
    protected final float width;

    public Polyline(int capacity, float width) {
        points = new float[Math.max(2, capacity) * 2];
        starts = new boolean[Math.max(2, capacity)];
        this.width = width;
    }

    public void moveTo(float x, float y) {
        add(x, y, true);
    }

    public void lineTo(float x, float y) {
        add(x, y, count == 0);
    }

    /**
     * A quadratic curve from the last point through the control point to (x, y).
     */
    public void quadTo(float controlX, float controlY, float x, float y) {
        if (count == 0) {
            moveTo(x, y);
            return;
        }
        final float startX = points[(count - 1) * 2];
        final float startY = points[(count - 1) * 2 + 1];
        for (int i = 1; i <= CURVE_STEPS; i++) {
            final float t = i / (float) CURVE_STEPS;
            final float u = 1 - t;
            lineTo(u * u * startX + 2 * u * t * controlX + t * t * x,
                u * u * startY + 2 * u * t * controlY + t * t * y);
        }
    }

    private void add(float x, float y, boolean start) {
        if (count == starts.length) {
            final float[] newPoints = new float[points.length * 2];
            System.arraycopy(points, 0, newPoints, 0, points.length);
            points = newPoints;
            final boolean[] newStarts = new boolean[starts.length * 2];
            System.arraycopy(starts, 0, newStarts, 0, starts.length);
            starts = newStarts;
        }
        points[count * 2] = x;
        points[count * 2 + 1] = y;
        starts[count] = start;
        count++;
    }

    public PolygonRegion build(TextureRegion region) {
        final ShapeBuilder shape = new ShapeBuilder(count);
        for (int i = 1; i < count; i++) {
            if (!starts[i]) {
                shape.addLine(points[(i - 1) * 2], points[(i - 1) * 2 + 1], points[i * 2],
                    points[i * 2 + 1], width);
            }
        }
        return shape.build(region);
    }
}
