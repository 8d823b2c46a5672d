package lorviDex.scales;

import lorviDex.params.LinearRange;

/**
 * Threshold from -60 to 0 dB in half-dB steps, 0 dB by default.
 */
public class ExpanderThresholdScale extends LinearRange {
	public ExpanderThresholdScale() {
		super("Threshold", -60.0F, 0.0F, 0.5F, " dB", 1, 1.0F);
	}
}
