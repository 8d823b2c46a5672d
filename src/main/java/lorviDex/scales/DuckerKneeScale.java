package lorviDex.scales;

import lorviDex.params.LinearRange;

/**
 * Knee from 0 (hard) to 5 in whole steps.
 */
public class DuckerKneeScale extends LinearRange {
	public DuckerKneeScale() {
		super("Knee", 0.0F, 5.0F, 1.0F, "", 0, 0.0F);
	}
}
