package lorviDex.message;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;

/**
 * Encodes OSC messages: the address, a type tag string and the arguments, each padded to four
 * bytes. Integer, Float and String arguments are supported; ints and floats are big-endian.
 */
public final class MessageFactory {
    private MessageFactory() {
    }

    public static byte[] create(String address, Object... args) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        writeString(out, address);
        StringBuilder tags = new StringBuilder(",");
        for (Object arg : args) {
            if (arg instanceof Integer) {
                tags.append('i');
            } else if (arg instanceof Float) {
                tags.append('f');
            } else if (arg instanceof String) {
                tags.append('s');
            } else {
                throw new IllegalArgumentException("Unsupported OSC argument: " + arg);
            }
        }
        writeString(out, tags.toString());
        for (Object arg : args) {
            if (arg instanceof Integer) {
                writeInt(out, (Integer) arg);
            } else if (arg instanceof Float) {
                writeInt(out, Float.floatToIntBits((Float) arg));
            } else {
                writeString(out, (String) arg);
            }
        }
        return out.toByteArray();
    }

    private static void writeString(ByteArrayOutputStream out, String text) {
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        out.write(bytes, 0, bytes.length);
        // at least one terminating zero, then up to the next multiple of four
        int pad = 4 - (bytes.length % 4);
        for (int i = 0; i < pad; i++) {
            out.write(0);
        }
    }

    private static void writeInt(ByteArrayOutputStream out, int value) {
        out.write(value >>> 24);
        out.write(value >>> 16);
        out.write(value >>> 8);
        out.write(value);
    }
}
