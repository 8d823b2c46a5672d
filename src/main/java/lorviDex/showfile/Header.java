package lorviDex.showfile;

import lorviDex.util.ByteBuf;

/**
 * The 8-byte head of a device link frame: the start byte 0xAB, the version, the payload size in
 * 4-byte words (big-endian short), the kind, the tag and a checksum (big-endian short) over the
 * five bytes from version to tag. A frame with a payload carries it after the head, followed by a
 * 4-byte checksum of the payload.
 */
public final class Header {
    public static final byte START = (byte) 0xAB;

    public byte version;
    /**
     * Length of the whole frame in bytes: 8 without a payload, otherwise 12 plus the payload.
     */
    public int length;
    /**
     * 0 for a message that asks for an answer, 1 for the answer.
     */
    public byte kind;
    public byte tag;

    public boolean isKindZero() {
        return kind == 0;
    }

    public boolean isKindOne() {
        return kind == 1;
    }

    /**
     * Number of payload words the frame announces.
     */
    public int payloadWords() {
        return length > 8 ? (length - 12) >> 2 : 0;
    }

    /**
     * Writes the 8 head bytes at the buffer's write position.
     */
    public void writeTo(WriteBuffer buffer) {
        buffer.writeByte(START);
        int start = buffer.getWritePos();
        buffer.writeByte(version);
        ByteBuf.BigEndian.writeShort(buffer, payloadWords());
        buffer.writeByte(kind);
        buffer.writeByte(tag);
        ByteBuf.BigEndian.writeShort(buffer, checksum(buffer, start, buffer.getWritePos()));
    }

    /**
     * A frame of just this head.
     */
    public WriteBuffer toBuffer() {
        WriteBuffer buffer = new WriteBuffer(8);
        writeTo(buffer);
        return buffer;
    }

    /**
     * The sum of the bytes from start up to end, each taken unsigned. The head stores its low 16
     * bits, a payload all 32.
     */
    public static int checksum(ByteBuf buffer, int start, int end) {
        byte[] data = buffer.getData();
        int sum = 0;
        for (int i = start; i < end; i++) {
            sum += data[i] & 0xFF;
        }
        return sum;
    }
}
