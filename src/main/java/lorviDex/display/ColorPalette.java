/*
 * Supplies this layout's palette: a list of named color swatches and a short list of colors
 * derived from six of them. swatches builds a new list on every call with 18 entries. The list
 * starts with black under the name "None" and ends with white, and several names repeat with
 * different RGB values. hexColors passes six shared field colors through toShade().toColor(), so
 * editing one of those fields changes both lists together.
 */
package lorviDex.display;

import lorviDex.color.Color;
import lorviDex.model.Palette;
import lorviDex.model.PaletteEntry;

import java.util.ArrayList;
import java.util.List;

public final class ColorPalette extends Palette {
    /**
     * These six colors are fields because both swatches and hexColors read them; the other swatch
     * colors appear only once and are built inline.
     */
    private final Color greenMid = Color.fromRgb(78, 185, 108);
    private final Color greenLight = Color.fromRgb(133, 204, 169);
    private final Color blueBright = Color.fromRgb(27, 169, 213);
    private final Color blueDeep = Color.fromRgb(46, 112, 183);
    private final Color purpleSoft = Color.fromRgb(162, 118, 179);
    private final Color purpleDeep = Color.fromRgb(133, 77, 158);

    @Override
    public final List<PaletteEntry> swatches() {
        // A new list is built on each call, so a caller that edits the returned list does not
        // affect later calls.
        List<PaletteEntry> palette = new ArrayList<>();

        // Position 0 is black with the name "None"; code that maps swatch positions to colors
        // depends on this order.
        palette.add(new PaletteEntry("None", Color.fromRgb(0, 0, 0)));
        palette.add(new PaletteEntry("Pink", Color.fromRgb(234, 26, 91)));
        palette.add(new PaletteEntry("Pink", Color.fromRgb(241, 95, 93)));
        palette.add(new PaletteEntry("Red", Color.fromRgb(238, 53, 36)));
        palette.add(new PaletteEntry("Orange", Color.fromRgb(240, 88, 42)));
        palette.add(new PaletteEntry("Orange", Color.fromRgb(249, 164, 43)));
        palette.add(new PaletteEntry("Yellow", Color.fromRgb(255, 201, 9)));
        palette.add(new PaletteEntry("Yellow", Color.fromRgb(246, 236, 59)));
        palette.add(new PaletteEntry("Green", Color.fromRgb(156, 204, 86)));
        palette.add(new PaletteEntry("Green", greenMid));
        palette.add(new PaletteEntry("Green", greenLight));
        palette.add(new PaletteEntry("Cyan", Color.fromRgb(33, 186, 172)));
        palette.add(new PaletteEntry("Blue", Color.fromRgb(100, 203, 229)));
        palette.add(new PaletteEntry("Blue", blueBright));
        palette.add(new PaletteEntry("Blue", blueDeep));
        palette.add(new PaletteEntry("Purple", purpleSoft));
        palette.add(new PaletteEntry("Purple", purpleDeep));
        palette.add(new PaletteEntry("White", Color.fromRgb(255, 255, 255)));

        return palette;
    }


    @Override
    public final List<Color> hexColors() {
        // The order here is blues, then purples, then greens, which differs from their order in
        // swatches.
        List<Color> palette = new ArrayList<>();

        // Each entry is the field color converted to a shade and back to a Color, not the field
        // color itself.
        palette.add(blueBright.toShade().toColor());
        palette.add(blueDeep.toShade().toColor());
        palette.add(purpleSoft.toShade().toColor());
        palette.add(purpleDeep.toShade().toColor());
        palette.add(greenMid.toShade().toColor());
        palette.add(greenLight.toShade().toColor());

        return palette;
    }
}
