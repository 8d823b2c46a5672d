package lorviDex.controls;

import lorviDex.channel4.InsertPoint;
import lorviDex.choice.ChoiceSet;

/**
 * Where a send taps its channel: before or after the EQ, before or after the fader. The stored
 * value is the choice's position, 0 to 3.
 */
public final class TapRange extends ChoiceSet {
	public TapRange() {
		super("Tap", new InsertPoint[] { InsertPoint.forIndex(2, 0), InsertPoint.forIndex(3, 1),
				InsertPoint.forIndex(4, 2), InsertPoint.forIndex(5, 3) });
	}
}
