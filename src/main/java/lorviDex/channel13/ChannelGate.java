package lorviDex.channel13;

/**
 * Channel page titled "Gate"; everything but title and id comes from ChannelBase.
 */
public final class ChannelGate extends ChannelBase {
    @Override
    public final String getTitle() {
        return "Gate";
    }

    @Override public final String getId() { return "channelGate"; }
}
