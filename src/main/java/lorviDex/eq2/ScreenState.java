package lorviDex.eq2;

import lorviDex.channel2.Channel;
import lorviDex.measure.SpectrumSnapshot;

/**
 * What the reference EQ pages pick, handed on from page to page: the baseline level, which EQ to
 * write (0 parametric, 1 graphic), the measure filter (0 flat, 1 A-weighted), the target channel,
 * the scroll of the target curve, and where the measured spectrum comes from.
 */
public final class ScreenState {
    public float level;
    public int eq;
    public int measure = 1;
    public Channel target;
    public float first;
    public float second;
    public SnapshotSource snapshotSource;

    /**
     * Gives a fresh copy of the measured spectrum on each call, so a filter can change it.
     */
    public interface SnapshotSource {
        SpectrumSnapshot snapshot();
    }
}
