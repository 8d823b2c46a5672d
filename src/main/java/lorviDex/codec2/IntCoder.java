/*
 * Handles 32-bit signed ints; decode, encode and sizeOf route through readValue, writeValue and
 * fixedSize, so a subclass can change the wire form by overriding those.
 */
package lorviDex.codec2;

import lorviDex.buffer3.PacketBuffer;

public class IntCoder implements Coder {

    @Override
    public Integer decode(PacketBuffer buffer) {
        return readValue(buffer);
    }

    @Override
    public void encode(Object value, PacketBuffer buffer) {
        // The cast throws ClassCastException unless value is an Integer, such as one returned by
        // coerce.
        writeValue((Integer) (value), buffer);
    }

    @Override
    public int sizeOf(Object value) {
        return fixedSize();
    }

    public Integer readValue(PacketBuffer buffer) {
        return buffer.readInt();
    }

    public void writeValue(Integer value, PacketBuffer buffer) {
        buffer.writeInt(value);
    }

    @Override
    public final Integer coerce(Object value) {
        // Float and Double are truncated toward zero, so 2.9 becomes 2 and -2.9 becomes -2; NaN
        // becomes 0 and out-of-range values clamp to the int limits.
        if (value instanceof Float)
            return ((Float) value).intValue();
        else if (value instanceof Integer)
            return (Integer) value;
        else if (value instanceof Boolean)
            return ((Boolean) value) ? 1 : 0;
        else if (value instanceof Double)
            return ((Double) value).intValue();

        return null;
    }

    @Override
    public int getTypeId() {
        return 4;
    }

    public int fixedSize() {
        return 4;
    }
}
