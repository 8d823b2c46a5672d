package lorviDex.scales;

import lorviDex.range.ScaleSet;
import lorviDex.range.SegmentedRange;

/**
 * Scale of a gate: the threshold from -80 to 0 dB, coarse at the bottom, in 10, 5 and 2 dB steps;
 * the values mark the gate's range, 0 to 60 dB of reduction.
 */
public final class ThresholdScale extends ScaleSet {
	private static final float[] VALUES = {0, 3, 6, 10, 15, 20, 30, 40, 60};

	@Override
	public SegmentedRange.Segment getFirstSegment() {
		return new SegmentedRange.Segment(-80.0F, -40.0F, 10.0F);
	}

	@Override
	public SegmentedRange.Segment getSecondSegment() {
		return new SegmentedRange.Segment(-40.0F, -20.0F, 5.0F);
	}

	@Override
	public SegmentedRange.Segment getThirdSegment() {
		return new SegmentedRange.Segment(-20.0F, 0.0F, 2.0F);
	}

	@Override
	public float[] getValues() {
		return VALUES;
	}
}
