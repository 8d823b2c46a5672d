package lorviDex.showfile;

/**
 * One value for the device: its index (messageSize), a flags word (capacity) and either an int
 * value or encoded text (data).
 */
public final class Chunk {
    public Header header;
    public int messageSize;
    public int capacity;
    public int value;
    public byte[] data;

    /**
     * Bytes the value takes in the payload: one word, or the text rounded up to whole words.
     */
    public int paddedLength() {
        return data == null ? 4 : (data.length + 3) & ~3;
    }
}
