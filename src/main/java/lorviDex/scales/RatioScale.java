package lorviDex.scales;

import lorviDex.range.ScaleSet;
import lorviDex.range.SegmentedRange;

/**
 * Scale of a compressor ratio, 1:1 to 100:1 (shown as Inf:1), in the segments of the ratio range:
 * steps of 0.1 up to 5, 0.5 up to 20 and 10 above; the values are its marks.
 */
public final class RatioScale extends ScaleSet {
	private static final float[] VALUES = {1, 1.5f, 2, 3, 4, 5, 10, 20, 100};

	@Override
	public SegmentedRange.Segment getFirstSegment() {
		return new SegmentedRange.Segment(1.0F, 5.0F, 0.1F);
	}

	@Override
	public SegmentedRange.Segment getSecondSegment() {
		return new SegmentedRange.Segment(5.0F, 20.0F, 0.5F);
	}

	@Override
	public SegmentedRange.Segment getThirdSegment() {
		return new SegmentedRange.Segment(20.0F, 100.0F, 10.0F);
	}

	@Override
	public float[] getValues() {
		return VALUES;
	}
}
