/*
 * Carries longs on the wire as 4 bytes: encode passes the value to writeLowInt and decode reads an
 * unsigned 32-bit int, which is why sizeOf is 4.
 */
package lorviDex.codec2;

import lorviDex.buffer3.PacketBuffer;

public final class LongCoder implements Coder {
    @Override
    public final void encode(Object value, PacketBuffer buffer) {
        buffer.writeLowInt((Long) value);
    }

    @Override
    public final Long coerce(Object value) {
        // Float is rounded to nearest by Math.round, so 2.5F becomes 3, unlike IntCoder's
        // truncation; Double is not accepted and yields null.
        if (value instanceof Long)
            return (Long) value;
        else if (value instanceof Integer)
            return ((Integer) value).longValue();
        else if (value instanceof Float)
            return (long) Math.round((Float) value);
        else if (value instanceof Boolean)
            return ((Boolean) value) ? 1L : 0L;

        return null;
    }

    @Override
    public final Long decode(PacketBuffer buffer) {
        return buffer.readUnsignedInt();
    }

    @Override
    public final int getTypeId() {
        return 5;
    }

    @Override
    public final int sizeOf(Object value) {
        return 4;
    }
}
