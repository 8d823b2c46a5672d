/*
 * Writes and reads a single signed byte; coerce accepts only Byte instances and returns null for
 * anything else, and every value takes one byte.
 */
package lorviDex.codec2;

import lorviDex.buffer3.PacketBuffer;

public final class ByteCoder implements Coder {
    @Override
    public final void encode(Object value, PacketBuffer buffer) {
        buffer.writeByte((Byte) value);
    }

    @Override
    public final Byte coerce(Object value) {
        return value instanceof Byte ? (Byte) value : null;
    }

    @Override
    public final Byte decode(PacketBuffer buffer) {
        return buffer.readByte();
    }

    @Override
    public final int getTypeId() {
        return 0;
    }

    @Override
    public final int sizeOf(Object value) {
        return 1;
    }
}
