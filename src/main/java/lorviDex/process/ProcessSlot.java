package lorviDex.process;

import lorviDex.color.Color;
import lorviDex.tuple.Slot;

/**
 * The colours a widget shows for one channel colour: the fill, a dimmed fill and the colour of
 * text on the fill (null where the palette names none).
 */
public final class ProcessSlot extends Slot<Color> {
	public ProcessSlot(final Color fill, final Color dimmed, final Color text) {
		super(fill, dimmed, text);
	}
}
