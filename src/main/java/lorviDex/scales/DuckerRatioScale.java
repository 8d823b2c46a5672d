package lorviDex.scales;

import lorviDex.params.LinearRange;

/**
 * Ratio from 1 to 20 in tenths.
 */
public class DuckerRatioScale extends LinearRange {
	public DuckerRatioScale() {
		super("Ratio", 1.0F, 20.0F, 0.1F, "", 1, 0.0F);
	}
}
