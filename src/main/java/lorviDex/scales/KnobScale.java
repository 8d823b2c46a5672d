package lorviDex.scales;

import lorviDex.params.LinearRange;

/**
 * Knob from 0 to 10 in tenths, named by the caller.
 */
public class KnobScale extends LinearRange {
	public KnobScale(String name) {
		super(name, 0.0F, 10.0F, 0.1F, "", 1, 0.0F);
	}
}
