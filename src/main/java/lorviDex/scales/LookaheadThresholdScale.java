package lorviDex.scales;

import lorviDex.params.LinearRange;

/**
 * Threshold from -40 to 0 dB in half-dB steps, 0 dB by default.
 */
public class LookaheadThresholdScale extends LinearRange {
	public LookaheadThresholdScale() {
		super("Threshold", -40.0F, 0.0F, 0.5F, " dB", 1, 1.0F);
	}
}
