/*
 * Vocal plate built on the large hall effect, taking its controls from slot 91 onward and
 * replacing all three segments. Its low and high segments match those of the vocal hall.
 */
package lorviDex.effects6;

import lorviDex.fxmodule.ReverbAlgorithm;
import lorviDex.range.SegmentedRange;

public final class VocalPlate extends LargeHallEffect {

	public VocalPlate(ReverbAlgorithm algorithm) {
		super(algorithm);
	}

	@Override
	public final void initParams() {
		this.createParameters(91);
	}

	@Override
	public final SegmentedRange.Segment getLowRange() {
		return new SegmentedRange.Segment(0.0f, 200.0f, 1.0f);
	}

	@Override
	public final SegmentedRange.Segment getMidRange() {
		return new SegmentedRange.Segment(33.5247f, 330.0858f, 5.0f);
	}

	@Override
	public final SegmentedRange.Segment getHighRange() {
		return new SegmentedRange.Segment(8.0f, 20.0f, 2.0f);
	}

	@Override
	public final String getName() {
		return "Vocal Plate";
	}
}
