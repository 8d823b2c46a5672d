/*
 * Shared converter instances, one per target type, plus passThrough, which returns its input
 * unchanged; each is created once when the class loads.
 */
package lorviDex.convert;

public final class Converters {
    public static final Converter<Object, Boolean> toBoolean = new BooleanConverter();
    public static final Converter<Object, Float> toFloat = new FloatConverter();
    public static final Converter<Object, Integer> toInteger = new IntegerConverter();
    public static final Converter<Object, String> toText = new StringConverter();
    public static final Converter<Object, Object> passThrough = value -> value;

}
