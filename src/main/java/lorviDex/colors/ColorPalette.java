/*
 * Supplies a fixed palette: eight named swatches, five preset colors, and two static lookups
 * between a 0–7 index and an integer color value. Each list method builds a new list on every
 * call.
 */
package lorviDex.colors;

import lorviDex.color.Color;
import lorviDex.model.Palette;
import lorviDex.model.PaletteEntry;
import lorviDex.theme.PaletteKeys;

import java.util.ArrayList;
import java.util.List;

public final class ColorPalette extends Palette {

	/**
	 * Entries keep a fixed order; only the first uses DARK_TEXT, and the other seven use
	 * LIGHT_TEXT.
	 */
	@Override
	public final List<PaletteEntry> swatches() {
		List<PaletteEntry> list = new ArrayList<>();
		list.add(new PaletteEntry("Black", PaletteKeys.BLACK, PaletteKeys.DARK_TEXT));
		list.add(new PaletteEntry("Red", PaletteKeys.RED, PaletteKeys.LIGHT_TEXT));
		list.add(new PaletteEntry("Green", PaletteKeys.GREEN, PaletteKeys.LIGHT_TEXT));
		list.add(new PaletteEntry("Blue", PaletteKeys.BLUE, PaletteKeys.LIGHT_TEXT));
		list.add(new PaletteEntry("Cyan", PaletteKeys.CYAN, PaletteKeys.LIGHT_TEXT));
		list.add(new PaletteEntry("Yellow", PaletteKeys.YELLOW, PaletteKeys.LIGHT_TEXT));
		list.add(new PaletteEntry("Magenta", PaletteKeys.MAGENTA, PaletteKeys.LIGHT_TEXT));
		list.add(new PaletteEntry("White", PaletteKeys.WHITE, PaletteKeys.LIGHT_TEXT));
		return list;
	}

	@Override
	public final List<Color> hexColors() {
		List<Color> list = new ArrayList<>();
		// Every entry passes 100 as the first argument to fromArgb.
		list.add(Color.fromArgb(100, 180, 0, 255));
		list.add(Color.fromArgb(100, 0, 255, 255));
		list.add(Color.fromArgb(100, 0, 0, 255));
		list.add(Color.fromArgb(100, 255, 0, 0));
		list.add(Color.fromArgb(100, 0, 255, 0));
		return list;
	}

	/**
	 * Inverse of colorToIndex over indices 0–7: indexToColor(2) returns 65280, and
	 * colorToIndex(65280) returns 2. Any other index returns 0, the same as index 0.
	 */
	public static int indexToColor(int index) {
		switch (index) {
		case 0:
			return 0;
		case 1:
			return 255;
		case 2:
			return 65280;
		case 3:
			return 16711680;
		case 4:
			return 16776960;
		case 5:
			return 65535;
		case 6:
			return 16711935;
		case 7:
			return 16777215;
		}
		return 0;
	}

	/**
	 * An unlisted value maps to 0, so it cannot be told apart from value 0.
	 */
	public static int colorToIndex(int color) {
		switch (color) {
		case 0:
			return 0;
		case 255:
			return 1;
		case 65280:
			return 2;
		case 16711680:
			return 3;
		case 16776960:
			return 4;
		case 65535:
			return 5;
		case 16711935:
			return 6;
		case 16777215:
			return 7;
		}
		return 0;
	}
}
