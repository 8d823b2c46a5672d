package lorviDex.messages;

import lorviDex.buffer3.PacketBuffer;

/**
 * Type 6: one parameter value, both ways: parameter id, index, sub-index and the encoded value.
 */
public final class SendEvent extends OutgoingPacket {
    public int parameter;
    public byte index;
    public byte subIndex;
    public int value;

    public SendEvent() {
        super(6);
    }

    public SendEvent(int parameter) {
        this();
        this.parameter = parameter;
    }

    @Override
    protected int payloadSize() {
        return 10;
    }

    @Override
    protected void write(PacketBuffer out) {
        out.writeInt(parameter);
        out.writeByte(index);
        out.writeByte(subIndex);
        out.writeInt(value);
    }

    @Override
    public void read(PacketBuffer payload) {
        parameter = payload.readInt();
        index = payload.readByte();
        subIndex = payload.readByte();
        value = payload.readInt();
    }
}
