package lorviDex.model;

import lorviDex.color.Color;

/**
 * A named channel colour.
 */
public final class PaletteEntry {
    public final String name;
    public final Color color;
    /**
     * The colour of text shown on this colour; null where the palette gives none.
     */
    public final Color textColor;

    public PaletteEntry(String name, Color color) {
        this(name, color, null);
    }

    public PaletteEntry(String name, Color color, Color textColor) {
        this.name = name;
        this.color = color;
        this.textColor = textColor;
    }
}
