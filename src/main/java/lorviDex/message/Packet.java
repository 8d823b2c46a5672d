package lorviDex.message;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;

/**
 * One OSC message: its address and its arguments (Integer, Float or String).
 */
public final class Packet {
    public final String address;
    public final Object[] arguments;
    public final int argCount;
    /**
     * The first argument, or null when there is none.
     */
    public final Object argument;

    public Packet(String address, Object... arguments) {
        this.address = address;
        this.arguments = arguments;
        this.argCount = arguments.length;
        this.argument = arguments.length > 0 ? arguments[0] : null;
    }

    public byte[] encode() {
        return MessageFactory.create(address, arguments);
    }

    /**
     * Reads the first length bytes of data as an OSC message.
     *
     * @throws IllegalArgumentException when the bytes are no OSC message or carry an argument type
     *                                  other than i, f and s
     */
    public static Packet decode(byte[] data, int length) {
        ByteBuffer in = ByteBuffer.wrap(data, 0, length);
        try {
            String address = readString(in);
            if (!address.startsWith("/")) {
                throw new IllegalArgumentException("Not an OSC address: " + address);
            }
            if (!in.hasRemaining()) {
                return new Packet(address);
            }
            String tags = readString(in);
            if (!tags.startsWith(",")) {
                throw new IllegalArgumentException("No OSC type tags");
            }
            Object[] args = new Object[tags.length() - 1];
            for (int i = 1; i < tags.length(); i++) {
                switch (tags.charAt(i)) {
                case 'i':
                    args[i - 1] = in.getInt();
                    break;
                case 'f':
                    args[i - 1] = in.getFloat();
                    break;
                case 's':
                    args[i - 1] = readString(in);
                    break;
                default:
                    throw new IllegalArgumentException("Unsupported OSC type " + tags.charAt(i));
                }
            }
            return new Packet(address, args);
        } catch (java.nio.BufferUnderflowException e) {
            throw new IllegalArgumentException("Truncated OSC message", e);
        }
    }

    private static String readString(ByteBuffer in) {
        int start = in.position();
        int end = start;
        while (end < in.limit() && in.get(end) != 0) {
            end++;
        }
        if (end >= in.limit()) {
            throw new java.nio.BufferUnderflowException();
        }
        String text = new String(in.array(), start, end - start, StandardCharsets.UTF_8);
        // the terminating zero, then up to the next multiple of four
        int next = end + 4 - ((end - start) % 4);
        in.position(Math.min(next, in.limit()));
        return text;
    }
}
