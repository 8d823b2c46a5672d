package lorviDex.process;

import lorviDex.choice.Choice;
import lorviDex.color.Color;
import lorviDex.model.PaletteEntry;

/**
 * A channel colour as one choice of a colour range: named after its palette entry, listed and
 * stored under its position in the palette.
 */
public final class ColorItem extends Choice {
	public final Color color;
	/**
	 * The colour of text on this colour; null where the palette gives none.
	 */
	public final Color textColor;

	public ColorItem(PaletteEntry entry, int position) {
		super(entry.name, position, position);
		this.color = entry.color;
		this.textColor = entry.textColor;
	}
}
