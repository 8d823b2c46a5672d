/*
 * Sends channel item; ChannelBase supplies everything except its name and type id.
 */
package lorviDex.channel13;

public final class ChannelSends extends ChannelBase {
    @Override
    public final String getDisplayName() {
        return "Sends";
    }

    @Override public final String getTypeId() { return "channelSends"; }
}
