package lorviDex.control2;

import lorviDex.color.Color;
import lorviDex.tuple.Slot;

/**
 * Receives the slot chosen for the current value.
 */
public interface ValueSink
{
	/**
	 * Called with the selected slot each time a selection is made.
	 */
	void accept(Slot<Color> value);
}
