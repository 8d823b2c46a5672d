package lorviDex.scales;

import lorviDex.params.LinearRange;

/**
 * Drive from 0 to 100 % in whole steps.
 */
public class DeEsserDriveScale extends LinearRange {
	public DeEsserDriveScale() {
		super("Drive", 0.0F, 100.0F, 1.0F, " %", 0, 0.0F);
	}
}
