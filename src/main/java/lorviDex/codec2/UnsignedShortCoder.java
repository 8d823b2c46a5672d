/*
 * Stores 16-bit unsigned values in two bytes and exposes them as Integer from 0 to 65535,
 * inheriting IntCoder's encode and coerce.
 */
package lorviDex.codec2;

import lorviDex.buffer3.PacketBuffer;

public final class UnsignedShortCoder extends IntCoder {
    @Override
    public final Integer readValue(PacketBuffer buffer) {
        return buffer.readUnsignedShort();
    }

    @Override
    public final void writeValue(Integer value, PacketBuffer buffer) {
        buffer.writeShort(value);
    }

    @Override
    public final Integer decode(PacketBuffer buffer) {
        return buffer.readUnsignedShort();
    }

    @Override
    public final int getTypeId() {
        return 3;
    }

    @Override
    public final int fixedSize() {
        return 2;
    }

    @Override
    public final int sizeOf(Object value) {
        return 2;
    }
}
