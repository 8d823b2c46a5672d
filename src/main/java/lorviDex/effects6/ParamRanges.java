/*
 * Declares the low, mid and high range segments that an effect supplies.
 */
package lorviDex.effects6;

import lorviDex.range.SegmentedRange;

interface ParamRanges {

	SegmentedRange.Segment getLowRange();

	SegmentedRange.Segment getMidRange();

	SegmentedRange.Segment getHighRange();
}
