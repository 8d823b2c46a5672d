/*
 * Reverb variant whose parameters start at slot 26. It overrides only the high range, and each
 * getHighRange call builds a new Segment of 10, 24 and 2.
 */
package lorviDex.effects6;

import lorviDex.fxmodule.ReverbAlgorithm;
import lorviDex.range.SegmentedRange.Segment;

public final class DrumHallEffect extends ReverbEffect {
    public DrumHallEffect(ReverbAlgorithm config) {
        super(config);
    }

    @Override
    public final void initParams() {
        createParameters(26);
    }

    @Override
    public final Segment getHighRange() {
        return new Segment(10f, 24f, 2f);
    }

    @Override
    public final String getName() {
        return "Drum Hall";
    }
}
