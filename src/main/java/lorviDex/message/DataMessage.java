package lorviDex.message;

import lorviDex.buffer3.PacketBuffer;
import lorviDex.messages.OutgoingPacket;

/**
 * Type 8: named data stored on the console, such as the name of a preset or of a scene, carried
 * by its payload.
 */
public final class DataMessage extends OutgoingPacket {
    /**
     * What one data message carries: its kind, then its data.
     */
    public abstract static class Payload {
        protected abstract int kind();

        protected abstract int size();

        protected abstract void write(PacketBuffer out);
    }

    public Payload payload;

    public DataMessage() {
        super(8);
    }

    @Override
    protected int payloadSize() {
        return 1 + payload.size();
    }

    @Override
    protected void write(PacketBuffer out) {
        out.writeByte((byte) payload.kind());
        payload.write(out);
    }

    /**
     * The name as UTF-8 after its length byte, cut to 255 bytes.
     */
    static byte[] nameBytes(String name) {
        final byte[] bytes = (name == null ? "" : name).getBytes(java.nio.charset.StandardCharsets.UTF_8);
        if (bytes.length <= 255) {
            return bytes;
        }
        final byte[] cut = new byte[255];
        System.arraycopy(bytes, 0, cut, 0, 255);
        return cut;
    }
}
