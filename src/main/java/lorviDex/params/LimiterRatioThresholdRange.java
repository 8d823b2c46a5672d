package lorviDex.params;

/**
 * Threshold from -40 to 0 dB in half-dB steps, 0 dB by default.
 */
public class LimiterRatioThresholdRange extends LinearRange {
	public LimiterRatioThresholdRange() {
		super("Threshold", -40.0F, 0.0F, 0.5F, " dB", 1, 1.0F);
	}
}
