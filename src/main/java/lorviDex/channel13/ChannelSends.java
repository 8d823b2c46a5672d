package lorviDex.channel13;

/**
 * Channel page titled "Sends"; everything but title and id comes from ChannelBase.
 */
public final class ChannelSends extends ChannelBase {
    @Override
    public final String getTitle() {
        return "Sends";
    }

    @Override public final String getId() { return "channelSends"; }
}
