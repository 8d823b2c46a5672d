package lorviDex.controls;

import lorviDex.shape.ShapeSegment;

/**
 * A fixed number of slots, each filled with a new segment from create() when it is first asked
 * for and kept after that.
 */
public abstract class ControlProvider {
	public final ShapeSegment[] slots;

	public ControlProvider(int count) {
		slots = new ShapeSegment[count];
	}

	public final ShapeSegment acquire(int index) {
		if (slots[index] == null) {
			slots[index] = create();
		}
		return slots[index];
	}

	public abstract ShapeSegment create();
}
