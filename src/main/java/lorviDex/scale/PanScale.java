package lorviDex.scale;

import lorviDex.params.LinearRange;

/**
 * Pan from -100 (left) to 100 (right) in whole steps, centred by default; its values are kept
 * as -100..100.
 */
public class PanScale extends LinearRange {
	public PanScale() {
		super("Pan", -100.0F, 100.0F, 1.0F, "", 0, 0.5F);
		inUnits = true;
	}
}
