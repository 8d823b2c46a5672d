/*
 * Reverb variant whose parameters start at slot 78. It returns the same high Segment values as
 * DrumHallEffect, 10, 24 and 2, built anew on each call.
 */
package lorviDex.effects6;

import lorviDex.fxmodule.ReverbAlgorithm;
import lorviDex.range.SegmentedRange.Segment;

public final class DrumPlateEffect extends ReverbEffect {
    public DrumPlateEffect(ReverbAlgorithm config) {
        super(config);
    }

    @Override
    public final void initParams() {
        createParameters(78);
    }

    @Override
    public final Segment getHighRange() {
        return new Segment(10f, 24f, 2f);
    }

    @Override
    public final String getName() {
        return "Drum Plate";
    }
}
