package lorviDex.colors;

import java.util.List;

import lorviDex.choice.Choice;
import lorviDex.choice.ChoiceSet;
import lorviDex.model.PaletteEntry;
import lorviDex.process.ColorItem;

/**
 * A choice over the colours of a palette, each stored as its position in the palette. The
 * choices are ColorItems, so a control can show the colour.
 */
public class ColorRange extends ChoiceSet {
	public ColorRange(String name, List<PaletteEntry> colors) {
		super(name, toChoices(colors));
	}

	private static Choice[] toChoices(List<PaletteEntry> colors) {
		Choice[] choices = new Choice[colors.size()];
		for (int i = 0; i < choices.length; i++) {
			choices[i] = new ColorItem(colors.get(i), i);
		}
		return choices;
	}
}
