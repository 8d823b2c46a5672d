package lorviDex.geom;

/**
 * A rectangle as x, y, width and height, with y growing downwards. Insets use the same four
 * fields as left, top, right and bottom.
 */
public class Rect {

    public float x;
    public float y;
    public float width;
    public float height;

    public Rect() {
    }

    public Rect(float x, float y, float width, float height) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }

    public Rect set(float x, float y, float width, float height) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
        return this;
    }

    public boolean contains(float px, float py) {
        return px >= x && py >= y && px <= x + width && py <= y + height;
    }
}
