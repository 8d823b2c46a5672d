package lorviDex.scales;

import lorviDex.params.NamedRange;

/**
 * Peak reduction, a plain value as the FX-strip compressor shows it (dynamics.DynamicsStrip ".cpeak").
 */
public class PeakLevelScale extends NamedRange {
	public PeakLevelScale() {
		super("Peak Reduction");
	}
}
