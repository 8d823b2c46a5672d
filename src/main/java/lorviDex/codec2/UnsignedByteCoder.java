/*
 * Stores values 0 to 255 in one byte while exposing them as Short, reusing ShortCoder's encode and
 * coerce through the overridden readValue and writeValue.
 */
package lorviDex.codec2;

import lorviDex.buffer3.PacketBuffer;

public final class UnsignedByteCoder extends ShortCoder {
    @Override
    public final Short decode(PacketBuffer buffer) {
        return readValue(buffer);
    }

    @Override
    public final Short readValue(PacketBuffer buffer) {
        // Masking with 0xff undoes sign extension, so the byte 0xFF reads as 255, not -1.
        return (short) (buffer.readByte() & 0xff);
    }

    @Override
    public final void writeValue(Short value, PacketBuffer buffer) {
        buffer.writeByte((byte) (short) value);
    }

    @Override
    public final int getTypeId() {
        return 1;
    }

    @Override
    public final int fixedSize() {
        return 1;
    }

    @Override
    public final int sizeOf(Object value) {
        return 1;
    }
}
