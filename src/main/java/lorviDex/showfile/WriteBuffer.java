package lorviDex.showfile;

import lorviDex.util.ByteBuf;

/**
 * A byte buffer for the device link frames. Ints are written big-endian, the byte order of the
 * frames on the wire.
 */
public final class WriteBuffer extends ByteBuf {
    public WriteBuffer(int size) {
        super(size);
    }

    public void writeInt(int i) {
        writeByte((byte) (i >>> 24));
        writeByte((byte) (i >> 16));
        writeByte((byte) (i >> 8));
        writeByte((byte) i);
    }
}
