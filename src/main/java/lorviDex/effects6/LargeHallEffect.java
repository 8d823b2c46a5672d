/*
 * Reverb variant starting at slot 13 that overrides the low, mid and high ranges, each built as a
 * new Segment per call. The class is not final, so LargePlateEffect inherits all three ranges.
 */
package lorviDex.effects6;

import lorviDex.fxmodule.ReverbAlgorithm;
import lorviDex.range.SegmentedRange.Segment;

public class LargeHallEffect extends ReverbEffect {
    public LargeHallEffect(ReverbAlgorithm config) {
        super(config);
    }

    @Override
    public void initParams() {
        createParameters(13);
    }

    @Override
    public Segment getLowRange() {
        return new Segment(0f, 200f, 1f);
    }

    @Override
    public Segment getHighRange() {
        return new Segment(16f, 36f, 2f);
    }

    @Override
    public Segment getMidRange() {
        return new Segment(33.5247f, 536.5826f, 5f);
    }

    @Override
    public String getName() {
        return "Large Hall";
    }
}
