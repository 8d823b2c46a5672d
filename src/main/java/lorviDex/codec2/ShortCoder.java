/*
 * Handles 16-bit signed shorts, routing decode, encode and sizeOf through the overridable
 * readValue, writeValue and fixedSize; UnsignedByteCoder extends it to reuse coerce.
 */
package lorviDex.codec2;

import lorviDex.buffer3.PacketBuffer;

public class ShortCoder implements Coder {
    @Override
    public Short decode(PacketBuffer buffer) {
        return readValue(buffer);
    }

    @Override
    public void encode(Object value, PacketBuffer buffer) {
        writeValue((Short) value, buffer);
    }

    @Override
    public int sizeOf(Object value) {
        return fixedSize();
    }

    public Short readValue(PacketBuffer buffer) {
        return buffer.readShort();
    }

    public void writeValue(Short value, PacketBuffer buffer) {
        buffer.writeShort(value);
    }

    @Override
    public final Short coerce(Object value) {
        // Float and Double go through shortValue, which truncates to int and keeps the low 16
        // bits, so 40000.0 becomes -25536 and Integer 70000 becomes 4464.
        if (value instanceof Float)
            return ((Float) value).shortValue();
        else if (value instanceof Integer)
            return ((Integer) value).shortValue();
        else if (value instanceof Boolean)
            return (short)(((Boolean) value) ? 1 : 0);
        else if (value instanceof Double)
            return ((Double) value).shortValue();

        return null;
    }

    @Override
    public int getTypeId() {
        return 2;
    }

    public int fixedSize() {
        return 2;
    }
}
