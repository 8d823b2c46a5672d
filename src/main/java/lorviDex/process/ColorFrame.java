package lorviDex.process;

import lorviDex.color.Color;
import lorviDex.model.Palette;
import lorviDex.model.PaletteEntry;

import java.util.List;

/**
 * The channel colours of a console as slots for coloured widgets, one per palette swatch and in
 * the same order, so a channel's colour index picks its slot.
 */
public final class ColorFrame {
	public final ProcessSlot[] slots;
	/**
	 * The same colours as strip panels show them.
	 */
	public final ProcessEntry[] entries;
	/**
	 * The fills alone, for views that colour a series of parts, such as EQ bands.
	 */
	public final Color[] colors;
	/**
	 * The names of the colours, in the same order.
	 */
	public final String[] colorNames;

	public ColorFrame(final Palette palette) {
		final List<PaletteEntry> swatches = palette != null ? palette.swatches() : List.of();
		slots = new ProcessSlot[swatches.size()];
		entries = new ProcessEntry[swatches.size()];
		colors = new Color[swatches.size()];
		colorNames = new String[swatches.size()];
		for (int i = 0; i < slots.length; i++) {
			final PaletteEntry entry = swatches.get(i);
			colorNames[i] = entry.name;
			final Color fill = entry.color;
			// The dimmed fill keeps the hue at half the brightness.
			final Color dimmed = Color.fromArgb(fill.alpha(), fill.red() / 2, fill.green() / 2,
			    fill.blue() / 2);
			slots[i] = new ProcessSlot(fill, dimmed, entry.textColor);
			entries[i] = new ProcessEntry(fill, dimmed, fill);
			colors[i] = fill;
		}
	}

	/**
	 * The entry of the given colour index, or null outside the palette.
	 */
	public ProcessEntry entryAt(final Integer index) {
		return index != null && index >= 0 && index < entries.length ? entries[index] : null;
	}
}
