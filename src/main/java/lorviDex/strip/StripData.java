package lorviDex.strip;

import lorviDex.channel3.ChannelRef;

/**
 * The stored form of an IDCA: its name, its colour and the channels it groups.
 */
public final class StripData {
    public String name;
    public int color;
    public ChannelRef[] refs;
}
