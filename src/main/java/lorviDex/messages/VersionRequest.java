package lorviDex.messages;

import lorviDex.buffer3.PacketBuffer;

/**
 * Type 2 from the client: asks for the server info; mode 2 asks for the fast handshake, 1 for the
 * full one.
 */
public final class VersionRequest extends OutgoingPacket {
    public int mode;

    public VersionRequest() {
        super(2);
    }

    @Override
    protected int payloadSize() {
        return 1;
    }

    @Override
    protected void write(PacketBuffer out) {
        out.writeByte((byte) mode);
    }
}
