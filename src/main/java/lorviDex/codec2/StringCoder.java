/*
 * Encodes strings as a 16-bit byte count followed by UTF-16BE characters and a two-byte zero
 * terminator. Decoding reads that count, drops the last two bytes and cuts the text at any NUL.
 * encodedSize is the single size rule that sizeOf and writeString both rely on.
 */
package lorviDex.codec2;

import lorviDex.buffer3.PacketBuffer;
import lorviDex.util.Strings;
import java.io.UnsupportedEncodingException;
import java.nio.charset.StandardCharsets;

public final class StringCoder implements Coder {
    @Override
    public final String decode(PacketBuffer buffer) {
        return readString(buffer);
    }

    @Override
    public final void encode(Object value, PacketBuffer buffer) {
        writeString((String) value, buffer);
    }

    @Override
    public final int sizeOf(Object value) {
        return encodedSize((String) value);
    }

    public static int encodedSize(String value) {
        // 16-bit length prefix + UTF-16 characters + 16-bit NUL terminator
        return ((value.length() + 1) << 1) + 2;
    }

    public static String readString(PacketBuffer buffer) {
        return fromUtf16Bytes(buffer.readBytes(buffer.readUnsignedShort()));
    }

    public static void writeString(String value, PacketBuffer buffer) {
        // The prefix excludes itself: for "ab", encodedSize is 8 and the prefix is 6, matching 4
        // character bytes plus 2 terminator bytes.
        buffer.writeShort(encodedSize(value) - 2);
        buffer.writeBytes(toUtf16Bytes(value));
    }

    private static byte[] toUtf16Bytes(String value) {
        try {
            byte[] raw = value.getBytes("UTF-16BE");
            // The two extra bytes stay zero because a new array starts zero-filled, and they form
            // the terminator.
            byte[] out = new byte[raw.length + 2];
            System.arraycopy(raw, 0, out, 0, raw.length);
            return out;
        } catch (UnsupportedEncodingException e) {
            // Every Java platform must support UTF-16BE, so this branch does not run in practice.
            return new byte[0];
        }
    }

    private static String fromUtf16Bytes(byte[] data) {
        // Skips the final two terminator bytes; data shorter than two bytes gives a negative
        // length and throws.
        return Strings.truncateAtNul(new String(data, 0, data.length - 2, StandardCharsets.UTF_16BE));
    }

    @Override
    public final String coerce(Object value) {
        return value instanceof String ? (String) value : null;
    }

    @Override
    public final int getTypeId() {
        return 9;
    }
}
