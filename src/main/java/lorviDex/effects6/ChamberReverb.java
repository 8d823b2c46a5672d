/*
 * Chamber reverb whose parent builds the shared reverb controls from slot 104 onward. It replaces
 * only the high and mid segments and leaves the low segment to the parent class.
 */
package lorviDex.effects6;

import lorviDex.fxmodule.ReverbAlgorithm;
import lorviDex.range.SegmentedRange;

public final class ChamberReverb extends ReverbEffect {

	public ChamberReverb(ReverbAlgorithm algorithm) {
		super(algorithm);
	}

	@Override
	public final void initParams() {
		this.createParameters(104);
	}

	@Override
	public final SegmentedRange.Segment getHighRange() {
		return new SegmentedRange.Segment(4.0f, 20.0f, 1.0f);
	}

	@Override
	public final SegmentedRange.Segment getMidRange() {
		return new SegmentedRange.Segment(22.8602f, 261.2277f, 5.0f);
	}

	@Override
	public final String getName() {
		return "Chamber";
	}
}
