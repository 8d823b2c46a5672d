/*
 * Holds one shared instance of each coder and maps a numeric field type to its coder by array
 * position.
 */
package lorviDex.codec2;

public final class Coders {

    public static final ByteCoder byteCoder = new ByteCoder();
    public static final UnsignedByteCoder unsignedByteCoder = new UnsignedByteCoder();
    public static final ShortCoder shortCoder = new ShortCoder();
    public static final UnsignedShortCoder unsignedShortCoder = new UnsignedShortCoder();
    public static final IntCoder intCoder = new IntCoder();
    public static final LongCoder longCoder = new LongCoder();
    public static final FloatCoder floatCoder = new FloatCoder();
    public static final DoubleCoder doubleCoder = new DoubleCoder();
    public static final ByteArrayCoder byteArrayCoder = new ByteArrayCoder();
    public static final StringCoder stringCoder = new StringCoder();

    /**
     * Order matters: each coder sits at the index equal to its getTypeId, from byteCoder at 0 to
     * stringCoder at 9, so getCoder(4) returns intCoder.
     */
    private static final Coder[] coders = { byteCoder, unsignedByteCoder, shortCoder, unsignedShortCoder,
        intCoder, longCoder, floatCoder, doubleCoder, byteArrayCoder, stringCoder };

    /**
     * Returns null for any type of 10 or more; a negative type throws
     * ArrayIndexOutOfBoundsException.
     */
    public static Coder getCoder(int fieldType) {
        return fieldType >= coders.length ? null : coders[fieldType];
    }
}
