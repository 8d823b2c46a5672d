package lorviDex.model;

import lorviDex.color.Color;

import java.util.List;

/**
 * The channel colours a console offers.
 */
public abstract class Palette {
    /**
     * The colours a channel can take, in the order of their index on the console.
     */
    public abstract List<PaletteEntry> swatches();

    /**
     * Shades used where colours are drawn as tracks.
     */
    public abstract List<Color> hexColors();
}
