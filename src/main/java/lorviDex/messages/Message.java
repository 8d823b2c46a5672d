package lorviDex.messages;

import lorviDex.buffer3.PacketBuffer;

/**
 * One message of the client protocol. A frame is the byte 0x7F, the message type, the payload
 * length as a big-endian int and the payload.
 */
public abstract class Message {
    public static final byte START = 0x7F;
    public static final int HEAD = 6;

    public static final class Header {
        public byte type;
        public int length;
    }

    public final Header header = new Header();

    protected Message(int type) {
        header.type = (byte) type;
    }

    public final byte getId() {
        return header.type;
    }

    /**
     * Reads the payload of a received frame; header.length bytes are available.
     */
    public void read(PacketBuffer payload) {
    }
}
