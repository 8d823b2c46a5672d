package lorviDex.geom;

/**
 * A pair of floats: a point, or a preferred size where -1 on an axis means fill.
 */
public final class PointF {

    public float x;
    public float y;
    /**
     * A scale kept with the size; the size does not change with it.
     */
    public float scale;

    public PointF() {
    }

    public PointF(float x, float y) {
        this.x = x;
        this.y = y;
    }

    public PointF set(float x, float y) {
        this.x = x;
        this.y = y;
        return this;
    }
}
