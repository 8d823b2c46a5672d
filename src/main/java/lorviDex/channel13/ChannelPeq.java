package lorviDex.channel13;

/**
 * Channel page titled "PEQ"; everything but title and id comes from ChannelBase.
 */
public final class ChannelPeq extends ChannelBase {
    @Override
    public final String getTitle() {
        return "PEQ";
    }

    @Override public final String getId() { return "channelPeq"; }
}
