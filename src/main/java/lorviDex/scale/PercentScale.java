package lorviDex.scale;

import lorviDex.params.LinearRange;

/**
 * 0 to 100 percent in whole steps.
 */
public class PercentScale extends LinearRange {
	public PercentScale() {
		super("Mix", 0.0F, 100.0F, 1.0F, " %", 0, 0.0F);
	}
}
