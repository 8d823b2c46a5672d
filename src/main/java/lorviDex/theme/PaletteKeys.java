package lorviDex.theme;

import lorviDex.color.Color;

/**
 * The plain channel colours consoles offer by name, and the text colours that read on them:
 * DARK_TEXT goes on dark swatches, LIGHT_TEXT on light ones.
 */
public final class PaletteKeys {
    public static final Color BLACK = Color.fromRgb(0, 0, 0);
    public static final Color RED = Color.fromRgb(255, 0, 0);
    public static final Color GREEN = Color.fromRgb(0, 255, 0);
    public static final Color BLUE = Color.fromRgb(0, 0, 255);
    public static final Color CYAN = Color.fromRgb(0, 255, 255);
    public static final Color YELLOW = Color.fromRgb(255, 255, 0);
    public static final Color MAGENTA = Color.fromRgb(255, 0, 255);
    public static final Color WHITE = Color.fromRgb(255, 255, 255);
    public static final Color DARK_TEXT = Color.fromRgb(255, 255, 255);
    public static final Color LIGHT_TEXT = Color.fromRgb(0, 0, 0);

    private PaletteKeys() {
    }
}
