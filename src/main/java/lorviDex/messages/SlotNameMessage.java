package lorviDex.messages;

import lorviDex.buffer3.PacketBuffer;

import java.nio.charset.StandardCharsets;

/**
 * Type 29: the name of an effect slot and whether the slot is enabled; both ways.
 */
public final class SlotNameMessage extends OutgoingPacket {
    public int index;
    public String name = "";
    public boolean enabled;

    public SlotNameMessage() {
        super(29);
    }

    private byte[] nameBytes() {
        final byte[] bytes = name.getBytes(StandardCharsets.UTF_8);
        return bytes.length <= 255 ? bytes : java.util.Arrays.copyOf(bytes, 255);
    }

    @Override
    protected int payloadSize() {
        return 6 + nameBytes().length;
    }

    @Override
    protected void write(PacketBuffer out) {
        final byte[] bytes = nameBytes();
        out.writeInt(index);
        out.writeByte((byte) (enabled ? 1 : 0));
        out.writeByte((byte) bytes.length);
        out.writeBytes(bytes);
    }

    @Override
    public void read(PacketBuffer payload) {
        index = payload.readInt();
        enabled = payload.readByte() != 0;
        name = new String(payload.readBytes(payload.readByte() & 0xFF), StandardCharsets.UTF_8);
    }

    public SlotNameMessage finish() {
        return this;
    }

    public byte[] toBytes() {
        return serialize().getData();
    }
}
