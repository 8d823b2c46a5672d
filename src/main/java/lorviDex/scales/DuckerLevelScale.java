package lorviDex.scales;

import lorviDex.params.LinearRange;

/**
 * Depth of the ducking from -60 to 0 dB in half-dB steps, 0 dB by default.
 */
public class DuckerLevelScale extends LinearRange {
	public DuckerLevelScale() {
		super("Level", -60.0F, 0.0F, 0.5F, " dB", 1, 1.0F);
	}
}
