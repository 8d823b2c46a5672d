package lorviDex.bitstream;

/**
 * Levels in a console's state block: a signed 16-bit word in 1/256 dB.
 */
public final class ValueCodec {
    private ValueCodec() {
    }

    public static float decode(int word) {
        return (short) word / 256f;
    }
}
