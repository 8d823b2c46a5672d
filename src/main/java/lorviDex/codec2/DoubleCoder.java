/*
 * Handles 64-bit doubles by encoding the IEEE bit pattern as two 32-bit halves and decoding
 * through the buffer's readDouble.
 */
package lorviDex.codec2;

import lorviDex.buffer3.PacketBuffer;

public final class DoubleCoder implements Coder {
    @Override
    public final void encode(Object value, PacketBuffer buffer) {
        long bits = Double.doubleToLongBits((Double) value);
        // The high 32 bits go out first, then the low 32 bits, for 8 bytes in all.
        buffer.writeLowInt(bits >> 32);
        buffer.writeLowInt(bits);
    }

    @Override
    public final Double coerce(Object value) {
        // Widens Float and Integer, maps true to 1.0 and false to 0.0, and returns null for any
        // other type, including Long.
        if (value instanceof Float)
            return ((Float) value).doubleValue();
        else if (value instanceof Integer)
            return ((Integer) value).doubleValue();
        else if (value instanceof Boolean)
            return ((Boolean) value) ? 1D : 0D;
        else if (value instanceof Double)
            return (Double) value;

        return null;
    }

    @Override
    public final Double decode(PacketBuffer buffer) {
        return buffer.readDouble();
    }

    @Override
    public final int getTypeId() {
        return 7;
    }

    @Override
    public final int sizeOf(Object value) {
        return 8;
    }
}
