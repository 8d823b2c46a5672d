package lorviDex.scales;

import lorviDex.params.LinearRange;

/**
 * Makeup gain from 0 to 24 dB in half-dB steps.
 */
public class ExpanderMakeupScale extends LinearRange {
	public ExpanderMakeupScale() {
		super("Makeup", 0.0F, 24.0F, 0.5F, " dB", 1, 0.0F);
	}
}
