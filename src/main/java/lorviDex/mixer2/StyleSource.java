package lorviDex.mixer2;

import lorviDex.channel2.Channel;
import lorviDex.property2.PeakFloatValue;

/** Picks a pair of peak values from a channel. */
public interface StyleSource {
    /**
     * Implementations decide which two of a channel's buses are shown.
     */
    PeakFloatValue getPrimary(Channel source);

    PeakFloatValue getSecondary(Channel source);
}
