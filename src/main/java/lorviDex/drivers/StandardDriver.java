package lorviDex.drivers;

import lorviDex.color.Color;
import lorviDex.model.Palette;
import lorviDex.model.PaletteEntry;
import lorviDex.theme.PaletteKeys;

import java.util.ArrayList;
import java.util.List;

/**
 * Channel colours of the fixed layouts: the console codes OFF, RD, GN, YE, BL, MG, CY and WH as
 * indexes 0 to 7, then the same colours inverted (OFFi to WHi) as indexes 8 to 15.
 */
public final class StandardDriver extends Palette {
    private static final String[] NAMES = { "Off", "Red", "Green", "Yellow", "Blue", "Magenta", "Cyan", "White" };
    private static final Color[] COLORS = { PaletteKeys.BLACK, PaletteKeys.RED, PaletteKeys.GREEN, PaletteKeys.YELLOW,
            PaletteKeys.BLUE, PaletteKeys.MAGENTA, PaletteKeys.CYAN, PaletteKeys.WHITE };

    @Override
    public final List<PaletteEntry> swatches() {
        List<PaletteEntry> list = new ArrayList<>();
        for (int i = 0; i < NAMES.length; i++) {
            list.add(new PaletteEntry(NAMES[i], COLORS[i], i == 0 ? PaletteKeys.DARK_TEXT : PaletteKeys.LIGHT_TEXT));
        }
        // inverted: the text takes the other shade
        for (int i = 0; i < NAMES.length; i++) {
            list.add(new PaletteEntry(NAMES[i] + " inv", COLORS[i], i == 0 ? PaletteKeys.LIGHT_TEXT : PaletteKeys.DARK_TEXT));
        }
        return list;
    }

    @Override
    public final List<Color> hexColors() {
        List<Color> list = new ArrayList<>();
        for (int i = 1; i < COLORS.length; i++) {
            list.add(COLORS[i]);
        }
        return list;
    }
}
