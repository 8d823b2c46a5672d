package lorviDex.messages;

import lorviDex.buffer3.PacketBuffer;
import lorviDex.util.ByteBuf;

/**
 * A message the client sends: serialize gives the whole frame, exactly as long as its buffer.
 */
public abstract class OutgoingPacket extends Message {
    protected OutgoingPacket(int type) {
        super(type);
    }

    protected abstract int payloadSize();

    protected abstract void write(PacketBuffer out);

    public final ByteBuf serialize() {
        header.length = payloadSize();
        PacketBuffer out = new PacketBuffer(HEAD + header.length);
        out.writeByte(START);
        out.writeByte(header.type);
        out.writeInt(header.length);
        write(out);
        return out;
    }
}
