package lorviDex.channel;

import lorviDex.property.Property;

/**
 * The MIDI channel a mapping uses: whether it is set, its number, the two combined, and the value
 * sent on it.
 */
public interface ChannelSettings
{
	Property<Integer> channel();

	Property<Boolean> channelEnabled();

	Property<Integer> channelNumber();

	Property value();
}
