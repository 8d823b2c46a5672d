package lorviDex.packets;

import lorviDex.buffer3.PacketBuffer;

/**
 * Base packet with a header; subclasses add their own fields.
 * The header is not created automatically, call {@link #resetHeader()} first.
 */
public class Packet {
    public PacketHeader header;

    public final void resetHeader() {
        header = new PacketHeader();
    }

    public PacketBuffer serialize() {
        // Capacity must be the full packet size before the header is written, since the buffer is
        // sized from it.
        header.capacity = size();
        return header.serialize();
    }

    public void deserialize(PacketBuffer buf) {
    }

    public int size() {
        return header.getSize();
    }
}
