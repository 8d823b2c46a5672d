/*
 * Mutable holder for one channel index, as kept in a strip's send list.
 */
package lorviDex.channel3;

public final class ChannelRef {
    public int index;
    public ChannelRef() {}
    public ChannelRef(int index) {
        this.index = index;
    }
}
