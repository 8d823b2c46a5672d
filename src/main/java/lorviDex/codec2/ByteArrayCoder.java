/*
 * Encodes byte arrays as a 16-bit length followed by the raw bytes, and decodes them by reading
 * that length as unsigned first.
 */
package lorviDex.codec2;

import lorviDex.buffer3.PacketBuffer;

public final class ByteArrayCoder implements Coder<byte[]> {
    @Override
    public final void encode(byte[] array, PacketBuffer buffer) {
        buffer.writeShort(array.length);
        buffer.writeBytes(array);
    }

    @Override
    public final byte[] coerce(Object value) {
        return value instanceof byte[] ? (byte[]) value : null;
    }

    @Override
    public final byte[] decode(PacketBuffer buffer) {
        return buffer.readBytes(buffer.readUnsignedShort());
    }

    @Override
    public final int getTypeId() {
        return 8;
    }

    @Override
    public final int sizeOf(byte[] value) {
        // Two bytes for the length prefix plus the data, so a 10-byte array occupies 12 bytes.
        return value.length + 2;
    }
}
