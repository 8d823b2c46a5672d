package lorviDex.color;

/**
 * An 8-bit-per-channel colour. The packed value keeps alpha, blue, green and red from the high
 * byte down, the order of vertex colours.
 */
public final class Color {

    public final int packed;

    private Color(int packed) {
        this.packed = packed;
    }

    public static Color fromRgb(int r, int g, int b) {
        return fromArgb(255, r, g, b);
    }

    public static Color fromArgb(int a, int r, int g, int b) {
        return new Color((r & 0xFF) | (g & 0xFF) << 8 | (b & 0xFF) << 16 | (a & 0xFF) << 24);
    }

    public int red() {
        return packed & 0xFF;
    }

    public int green() {
        return packed >>> 8 & 0xFF;
    }

    public int blue() {
        return packed >>> 16 & 0xFF;
    }

    public int alpha() {
        return packed >>> 24;
    }

    /**
     * This colour as floats from 0 to 1, the form colours are drawn with.
     */
    public Shade toShade() {
        return new Shade(red() / 255f, green() / 255f, blue() / 255f, alpha() / 255f);
    }

    public static final class Shade {
        public final float r, g, b, a;

        public Shade(float r, float g, float b, float a) {
            this.r = r;
            this.g = g;
            this.b = b;
            this.a = a;
        }

        public Color toColor() {
            return fromArgb(Math.round(a * 255), Math.round(r * 255), Math.round(g * 255), Math.round(b * 255));
        }
    }
}
