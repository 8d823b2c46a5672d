package lorviDex.reader;

import lorviDex.util.ByteBuf;

/**
 * Collects a byte stream into a buffer a chunk at a time: a subclass sets bytesNeeded to the size
 * of the next chunk, fill copies incoming bytes until that many have arrived, and the subclass
 * then reads the chunk from the buffer.
 */
public abstract class ChunkReader {
    protected int bytesNeeded;
    protected final ByteBuf buffer = createBuffer();

    public abstract ByteBuf createBuffer();

    /**
     * Copies bytes from off up to end into the buffer, at most bytesNeeded of them, and returns
     * the offset of the first byte not taken.
     */
    protected final int fill(byte[] in, int off, int end) {
        int n = Math.min(bytesNeeded, end - off);
        if (n <= 0) {
            return off;
        }
        int missing = buffer.getWritePos() + n - buffer.getCapacity();
        if (missing > 0) {
            buffer.grow(missing);
        }
        buffer.writeSlice(in, off, n);
        bytesNeeded -= n;
        return off + n;
    }
}
