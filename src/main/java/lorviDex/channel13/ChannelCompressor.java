package lorviDex.channel13;

/**
 * Channel page titled "Compressor"; everything but title and id comes from ChannelBase.
 */
public final class ChannelCompressor extends ChannelBase {
    @Override
    public final String getTitle() {
        return "Compressor";
    }

    @Override public final String getId() { return "channelComp"; }
}
