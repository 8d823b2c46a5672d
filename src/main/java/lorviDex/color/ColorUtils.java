package lorviDex.color;

import lorviDex.color.Color;

/**
 * Packs colors into the float representation used in vertex attributes.
 *
 * The mask 0xFEFFFFFF clears bit 24, so the packed bits never form a NaN.
 */
public final class ColorUtils {

    /**
     * Encode a Color into a packed float for vertex attributes.
     * Returns 0f for null colors.
     */
    public static float fromColor(Color color) {
        if (color == null) {
            return 0f;
        }
        // The mask clears bit 24, the lowest alpha bit, so an alpha of 0xFF is stored as 0xFE.
        return Float.intBitsToFloat(color.packed & 0xFEFFFFFF);
    }

    /**
     * Encode RGB values with full alpha into a packed float for vertex attributes.
     */
    public static float packRgb(int r, int g, int b) {
        // Each component must be in 0..255, since larger values overlap the next byte; for example
        // r = 256 sets the low bit of g. Alpha 0xFF becomes 0xFE.
        return Float.intBitsToFloat((r | g << 8 | b << 16 | 0xFF << 24) & 0xFEFFFFFF);
    }

    /**
     * Encode RGBA values into a packed float for vertex attributes.
     */
    public static float packRgba(int r, int g, int b, int a) {
        // Same 0..255 rule as packRgb; a = 255 is stored as 254 and a = 1 as 0.
        return Float.intBitsToFloat((r | g << 8 | b << 16 | a << 24) & 0xFEFFFFFF);
    }
}
