package lorviDex.scales;

import lorviDex.params.LinearRange;

/**
 * Gate threshold from -80 to 0 dB in half-dB steps, -80 dB (open) by default.
 */
public class GateThresholdScale extends LinearRange {
	public GateThresholdScale() {
		super("Threshold", -80.0F, 0.0F, 0.5F, " dB", 1, 0.0F);
	}
}
