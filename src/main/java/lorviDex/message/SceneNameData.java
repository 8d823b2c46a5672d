package lorviDex.message;

import lorviDex.buffer3.PacketBuffer;

/**
 * Kind 1: the name of the scene at index.
 */
public final class SceneNameData extends DataMessage.Payload {
    public int index;
    public String name;

    @Override
    protected int kind() {
        return 1;
    }

    @Override
    protected int size() {
        return 3 + DataMessage.nameBytes(name).length;
    }

    @Override
    protected void write(PacketBuffer out) {
        final byte[] bytes = DataMessage.nameBytes(name);
        out.writeShort(index);
        out.writeByte((byte) bytes.length);
        out.writeBytes(bytes);
    }
}
