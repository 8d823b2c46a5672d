package lorviDex.params;

/**
 * Depth from 0 to 100 % in whole steps.
 */
public class PercentRange extends LinearRange {
	public PercentRange() {
		super("Depth", 0.0F, 100.0F, 1.0F, " %", 0, 0.0F);
	}
}
