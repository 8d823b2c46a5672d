package lorviDex.scales;

import lorviDex.params.LinearRange;

/**
 * Clip level from -24 to 0 dB in half-dB steps, 0 dB by default.
 */
public class ClipperLevelScale extends LinearRange {
	public ClipperLevelScale() {
		super("Level", -24.0F, 0.0F, 0.5F, " dB", 1, 1.0F);
	}
}
