/*
 * Gate channel item; ChannelBase supplies everything except its name and type id.
 */
package lorviDex.channel13;

public final class ChannelGate extends ChannelBase {
    @Override
    public final String getDisplayName() {
        return "Gate";
    }

    @Override public final String getTypeId() { return "channelGate"; }
}
