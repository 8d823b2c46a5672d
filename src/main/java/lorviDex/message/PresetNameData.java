package lorviDex.message;

import lorviDex.buffer3.PacketBuffer;

/**
 * Kind 0: the name of the preset at position of a preset group.
 */
public final class PresetNameData extends DataMessage.Payload {
    public byte group;
    public byte position;
    public String name;

    @Override
    protected int kind() {
        return 0;
    }

    @Override
    protected int size() {
        return 3 + DataMessage.nameBytes(name).length;
    }

    @Override
    protected void write(PacketBuffer out) {
        final byte[] bytes = DataMessage.nameBytes(name);
        out.writeByte(group);
        out.writeByte(position);
        out.writeByte((byte) bytes.length);
        out.writeBytes(bytes);
    }
}
