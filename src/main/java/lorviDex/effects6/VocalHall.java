/*
 * Vocal hall reverb whose controls are built from slot 39 onward by the parent's createParameters.
 * It replaces the low and high segments and keeps the parent's mid segment.
 */
package lorviDex.effects6;

import lorviDex.fxmodule.ReverbAlgorithm;
import lorviDex.range.SegmentedRange;

public final class VocalHall extends ReverbEffect {

	public VocalHall(ReverbAlgorithm algorithm) {
		super(algorithm);
	}

	@Override
	public final void initParams() {
		this.createParameters(39);
	}

	@Override
	public final SegmentedRange.Segment getLowRange() {
		return new SegmentedRange.Segment(0.0f, 200.0f, 1.0f);
	}

	@Override
	public final SegmentedRange.Segment getHighRange() {
		return new SegmentedRange.Segment(8.0f, 20.0f, 2.0f);
	}

	@Override
	public final String getName() {
		return "Vocal Hall";
	}
}
