package lorviDex.showfile;

/**
 * Collects a received byte stream into frames. position is the state: 0 waits for the start
 * byte, 1 reads the head, 2 reads the payload; length counts the bytes still to read in the
 * current state.
 */
public final class PacketWriter {
    public interface Listener {
        void onHeader(Header header);

        void onMessage(Packet packet);
    }

    public final Listener listener;
    public final Header header = new Header();
    public final WriteBuffer buffer = new WriteBuffer(8);
    public int position;
    public int length;

    public PacketWriter(Listener listener) {
        this.listener = listener;
    }
}
