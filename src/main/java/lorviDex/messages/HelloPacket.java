package lorviDex.messages;

import lorviDex.buffer3.PacketBuffer;

/**
 * Type 0: the UDP port of the sender, both ways.
 */
public final class HelloPacket extends OutgoingPacket {
    public int port;

    public HelloPacket() {
        super(0);
    }

    @Override
    protected int payloadSize() {
        return 2;
    }

    @Override
    protected void write(PacketBuffer out) {
        out.writeShort(port);
    }

    @Override
    public void read(PacketBuffer payload) {
        port = payload.readUnsignedShort();
    }
}
