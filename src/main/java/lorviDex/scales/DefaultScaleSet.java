package lorviDex.scales;

import lorviDex.range.ScaleSet;
import lorviDex.range.SegmentedRange;

/**
 * The meter scale used when a console gives none: -60 to -30 dB in 6 dB steps, -30 to -10 dB in
 * 4 dB steps and -10 to +10 dB in 2 dB steps; the segment meter shows 0 to 30 dB of reduction.
 */
public final class DefaultScaleSet extends ScaleSet {
	private static final float[] VALUES = {0, 1, 2, 3, 4, 6, 8, 10, 12, 15, 20, 30};

	@Override
	public SegmentedRange.Segment getFirstSegment() {
		return new SegmentedRange.Segment(-60.0F, -30.0F, 6.0F);
	}

	@Override
	public SegmentedRange.Segment getSecondSegment() {
		return new SegmentedRange.Segment(-30.0F, -10.0F, 4.0F);
	}

	@Override
	public SegmentedRange.Segment getThirdSegment() {
		return new SegmentedRange.Segment(-10.0F, 10.0F, 2.0F);
	}

	@Override
	public float[] getValues() {
		return VALUES;
	}
}
