/*
 * Reuses the hall reverb layout on slots 52 to 63, with size stepping by 2 instead of 1 and a
 * mid-rate range reaching 261.2277; its category stays Reverb.
 */
package lorviDex.effects6;

import lorviDex.fxmodule.ReverbAlgorithm;
import lorviDex.range.SegmentedRange;

public final class SmallPlateReverb extends ReverbEffect
{
    public SmallPlateReverb(ReverbAlgorithm algorithm)
    {
        super(algorithm);
    }

    @Override
    public final void initParams()
    {
        createParameters(52);
    }

    @Override
    public final SegmentedRange.Segment getHighRange()
    {
        return new SegmentedRange.Segment(8.0F, 20.0F, 2.0F);
    }

    @Override
    public final SegmentedRange.Segment getMidRange()
    {
        return new SegmentedRange.Segment(33.5247F, 261.2277F, 5.0F);
    }

    @Override
    public final String getName()
    {
        return "Small Plate";
    }
}
