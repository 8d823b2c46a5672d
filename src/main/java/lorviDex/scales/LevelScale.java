package lorviDex.scales;

import lorviDex.params.LinearRange;

/**
 * Level from -24 to 24 dB in half-dB steps, named by the caller; 0 dB by default.
 */
public class LevelScale extends LinearRange {
	public LevelScale(String name) {
		super(name, -24.0F, 24.0F, 0.5F, " dB", 1, 0.5F);
	}
}
