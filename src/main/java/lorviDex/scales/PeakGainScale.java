package lorviDex.scales;

import lorviDex.params.NamedRange;

/**
 * Input gain, a plain value as the FX-strip compressor shows it (dynamics.DynamicsStrip ".ingain").
 */
public class PeakGainScale extends NamedRange {
	public PeakGainScale() {
		super("Gain");
	}
}
