package lorviDex.control;

import lorviDex.property.BaseProperty;

/**
 * The algorithm an effect slot runs, by algorithm id. The slot listens to it and builds the
 * algorithm's module.
 */
public final class AlgorithmSelector extends BaseProperty<Integer> {
	public final int slot;

	public AlgorithmSelector(int slot) {
		super(0);
		this.slot = slot;
	}
}
