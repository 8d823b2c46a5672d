package lorviDex.modules;

import lorviDex.property2.PeakFloatValue;

/**
 * Parts a channel keeps in its history, looked up by class.
 */
public final class ChannelModules {
    private ChannelModules() {
    }

    /**
     * A further meter of the channel.
     */
    public static final class MeterModule {
        public final PeakFloatValue meter = new PeakFloatValue();
    }
}
