/*
 * Handles 32-bit floats by writing and reading their raw IEEE bit pattern as an int, so negative
 * zero and infinities round-trip.
 */
package lorviDex.codec2;

import lorviDex.buffer3.PacketBuffer;

public final class FloatCoder implements Coder {
    @Override
    public final void encode(Object value, PacketBuffer buffer) {
        buffer.writeInt(Float.floatToIntBits((Float) value));
    }

    @Override
    public final Float coerce(Object value) {
        // Integer and Double are converted with Java's narrowing rules, so precision can be lost;
        // Boolean maps to 1 or 0, and other types give null.
        if (value instanceof Float)
            return (Float) value;
        else if (value instanceof Integer)
            return ((Integer) value).floatValue();
        else if (value instanceof Boolean)
            return ((Boolean) value) ? 1F : 0F;
        else if (value instanceof Double)
            return ((Double) value).floatValue();

        return null;
    }

    @Override
    public final Float decode(PacketBuffer buffer) {
        return Float.intBitsToFloat(buffer.readInt());
    }

    @Override
    public final int getTypeId() {
        return 6;
    }

    @Override
    public final int sizeOf(Object value) {
        return 4;
    }
}
