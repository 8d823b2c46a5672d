package lorviDex.layouts;

import lorviDex.channel2.ChannelRange;
import lorviDex.mixing.MixLayout;
import lorviDex.strips.StripBase;
import lorviDex.tags.BusTag;

/**
 * Builds the mix block of one strip: which strip it is the fader of (attachTo), which bus ranges
 * it sends to (attachRange), whether it takes the sends of the other strips (attachInputs) or the
 * group assignments (attachGroups). The console's own mix keys are not in the code, so the block
 * records the layout and holds no stored values.
 */
public class StripBuilder extends MixLayout {
    protected final StripBase strip;
    /**
     * Whether the block has a pan (false for DCAs).
     */
    public final boolean panned;
    public BusTag tag;
    /**
     * Set by attachInputs: the strip collects the sends of the strips in front of it.
     */
    public boolean inputs;
    /**
     * Set by attachGroups: the strip is fed by group assignments rather than sends.
     */
    public boolean groups;

    public StripBuilder(StripBase strip, boolean panned) {
        this.strip = strip;
        this.panned = panned;
    }

    public final void attachTo(StripBase target) {
        ownerKey = target.getKey();
    }

    /**
     * Sends to every bus of the range. The two send options are taken as the strips give them; the
     * code does not say what they switch, so the layout does not keep them.
     */
    public void attachRange(ChannelRange range, StripBase target, String prefix, boolean first,
            boolean second) {
        sendRanges.add(range);
    }

    public final void attachInputs(StripBase target) {
        inputs = true;
    }

    public final void attachGroups() {
        groups = true;
    }
}
