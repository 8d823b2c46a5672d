package lorviDex.console;

import lorviDex.channel2.Channel;
import lorviDex.property.Property;

/**
 * A bus channel, which adds the bus setup ("busSetup.type") to the channel blocks.
 */
public abstract class BusChannel extends Channel {
    public BusSetup busSetup;

    public static final class BusSetup {
        public Property<Integer> type;
    }
}
