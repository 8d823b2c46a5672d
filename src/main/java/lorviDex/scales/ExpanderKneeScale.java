package lorviDex.scales;

import lorviDex.params.LinearRange;

/**
 * Knee from 0 (hard) to 5 in whole steps.
 */
public class ExpanderKneeScale extends LinearRange {
	public ExpanderKneeScale() {
		super("Knee", 0.0F, 5.0F, 1.0F, "", 0, 0.0F);
	}
}
