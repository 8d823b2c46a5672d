package lorviDex.messages;

import lorviDex.buffer3.PacketBuffer;

import java.nio.charset.StandardCharsets;

/**
 * Type 37: the name of the preset at position of a preset group.
 */
public final class PresetNameMessage extends OutgoingPacket {
    public int group;
    public int position;
    public String name = "";

    public PresetNameMessage() {
        super(37);
    }

    private byte[] nameBytes() {
        final byte[] bytes = name.getBytes(StandardCharsets.UTF_8);
        return bytes.length <= 255 ? bytes : java.util.Arrays.copyOf(bytes, 255);
    }

    @Override
    protected int payloadSize() {
        return 9 + nameBytes().length;
    }

    @Override
    protected void write(PacketBuffer out) {
        final byte[] bytes = nameBytes();
        out.writeInt(group);
        out.writeInt(position);
        out.writeByte((byte) bytes.length);
        out.writeBytes(bytes);
    }

    public PresetNameMessage finish() {
        return this;
    }

    public byte[] toBytes() {
        return serialize().getData();
    }
}
