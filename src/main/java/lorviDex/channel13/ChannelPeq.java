/*
 * PEQ channel item; ChannelBase supplies everything except its name and type id.
 */
package lorviDex.channel13;

public final class ChannelPeq extends ChannelBase {
    @Override
    public final String getDisplayName() {
        return "PEQ";
    }

    @Override public final String getTypeId() { return "channelPeq"; }
}
