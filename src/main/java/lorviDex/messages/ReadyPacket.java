package lorviDex.messages;

import lorviDex.buffer3.PacketBuffer;

/**
 * Type 1: the client is ready for the session; no payload.
 */
public final class ReadyPacket extends OutgoingPacket {
    public ReadyPacket() {
        super(1);
    }

    @Override
    protected int payloadSize() {
        return 0;
    }

    @Override
    protected void write(PacketBuffer out) {
    }
}
