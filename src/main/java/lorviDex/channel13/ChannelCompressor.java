/*
 * Compressor channel item; ChannelBase supplies everything but its name and type id.
 */
package lorviDex.channel13;

public final class ChannelCompressor extends ChannelBase {
    @Override
    public final String getDisplayName() {
        return "Compressor";
    }

    @Override public final String getTypeId() { return "channelComp"; }
}
