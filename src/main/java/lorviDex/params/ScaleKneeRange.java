package lorviDex.params;

/**
 * Knee from 0 (hard) to 5 in whole steps.
 */
public class ScaleKneeRange extends LinearRange {
	public ScaleKneeRange() {
		super("Knee", 0.0F, 5.0F, 1.0F, "", 0, 0.0F);
	}
}
