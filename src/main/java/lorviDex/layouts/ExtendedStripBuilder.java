package lorviDex.layouts;

import lorviDex.channel2.ChannelRange;
import lorviDex.strips.StripBase;

/**
 * Mix block of the linked bus and stereo main variants: panned, and its sends take both options.
 */
public final class ExtendedStripBuilder extends StripBuilder {
    public ExtendedStripBuilder(StripBase strip) {
        super(strip, true);
    }

    public void attachRange(ChannelRange range, StripBase target, String prefix) {
        attachRange(range, target, prefix, true, true);
    }
}
