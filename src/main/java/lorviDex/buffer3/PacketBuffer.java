/*
 * Adds big-endian reads and writes of 16-, 32-, 48- and 64-bit values on top of ByteBuf, plus
 * static helpers that encode or decode the same layouts directly in a byte array. Each instance
 * method advances writePos or readPos by the number of bytes it handles, either through
 * writeByte/readByte or by working on data directly and moving the position afterwards.
 */
package lorviDex.buffer3;

import lorviDex.util.ByteBuf;

public final class PacketBuffer extends ByteBuf {
    public PacketBuffer(int size) {
        super(size);
    }

    public void writeShort(int i) {
        encodeShort(data, writePos, i);
        writePos += 2;
    }

    /**
     * Write a value as unsigned int, i.e. 4 bytes long (low ints only)
     */
    public void writeLowInt(long l) {
        // Only the low 32 bits of l are written, most significant byte first, so 0x1_0000_0001
        // writes 00 00 00 01.
        writeByte((byte) ((l >> 24) & 0xFF));
        writeByte((byte) ((l >> 16) & 0xFF));
        writeByte((byte) ((l >> 8) & 0xFF));
        writeByte((byte) ((l) & 0xFF));
    }

    public void writeInt(int i) {
        writeByte((byte) (i >>> 24));
        writeByte((byte) (i >> 16));
        writeByte((byte) (i >> 8));
        writeByte((byte) i);
    }

    /**
     * Bits 40–47 and 32–39 go first; writeLowInt then adds the low four bytes, six in all.
     */
    public void writeLong48(long l) {
        writeByte((byte) ((l >> 40) & 0xFF));
        writeByte((byte) ((l >> 32) & 0xFF));
        writeLowInt(l);
    }

    public int readInt() {
        int v = 0;
        for (int i = 24; i >= 0; i -= 8)
            v |= (0xFF & (int) readByte()) << i;
        return v;
    }

    public long readUnsignedInt() {
        return 0xffffffffL & readInt();
    }

    public int readUnsignedShort() {
        // Java evaluates operands left to right, so the first byte read becomes the high byte;
        // bytes FF FE give 65534 here but -2 from readShort.
        return ((0xFF & (int) readByte()) << 8) | (0xFF & (int) readByte());
    }

    public short readShort() {
        return (short) (((0xFF & (int) readByte()) << 8) | (0xFF & (int) readByte()));
    }

    public long readLong48() {
        long l = decodeLong(data, readPos, 40);
        readPos += 6;
        return l;
    }

    public double readDouble() {
        long l = decodeLong(data, readPos, 56);
        readPos += 8;
        return Double.longBitsToDouble(l);
    }

    public static long decodeLong(byte[] data, int offset, int startIndex) {
        long l = 0;

        // startIndex is the shift of the first byte: 40 reads six bytes, 56 reads eight.
        for (int i = startIndex; i >= 0; i -= 8)
            l |= (0xFF & (long) data[offset++]) << i;

        return l;
    }

    public static int decodeInt(byte[] buf) {
        int v = 0;
        for (int i = 0, d = 24; d >= 0; d -= 8)
            v |= (0xFF & (int) buf[i++]) << d;
        return v;
    }

    public static void encodeShort(byte[] data, int offset, int i) {
        data[offset] = (byte) (i >> 8);
        data[offset + 1] = (byte) i;
    }

    public static void encodeInt(byte[] data, int offset, int i) {
        for (int j = 24; j >= 0; j -= 8)
            data[offset++] = (byte) (i >> j);
    }
}
