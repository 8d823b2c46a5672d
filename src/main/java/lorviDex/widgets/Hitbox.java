/*
 * Point test against a rectangle that counts all four edges as inside and assumes width and height
 * are not negative.
 */
package lorviDex.widgets;

public final class Hitbox {
    public float x, y, width, height;

    public final boolean contains(float x, float y) {
        return this.x <= x
                && this.y <= y
                && this.x + width >= x
                && this.y + height >= y;
    }
}
