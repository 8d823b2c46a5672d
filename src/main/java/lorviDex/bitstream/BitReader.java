package lorviDex.bitstream;

/**
 * Reads a console's state block field by field: bytes and 16-bit little-endian words, with skips
 * and absolute seeks in bytes. Reading past the data gives zeros.
 */
public final class BitReader {
    private byte[] data;
    private int length;
    private int position;

    /**
     * A reader over an empty block of the given size, until setData gives it one.
     */
    public BitReader(int size) {
        this.data = new byte[size];
        this.length = size;
    }

    public void setData(byte[] data, int length) {
        this.data = data;
        this.length = Math.min(length, data.length);
        this.position = 0;
    }

    public byte readByte() {
        final byte b = position < length ? data[position] : 0;
        position++;
        return b;
    }

    public int readWord() {
        final int low = readByte() & 0xFF;
        final int high = readByte() & 0xFF;
        return low | (high << 8);
    }

    public void skip(int bytes) {
        position += bytes;
    }

    public void seek(int bytePosition) {
        position = bytePosition;
    }
}
