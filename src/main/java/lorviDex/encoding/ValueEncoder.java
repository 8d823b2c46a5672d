package lorviDex.encoding;

import lorviDex.errors.AppException;

/**
 * Parameter values as a console takes them in a value message: switches as 1 or 0, numbers as
 * they are, levels and other decimals in 1/256 units.
 */
public final class ValueEncoder {
    private ValueEncoder() {
    }

    public static int encode(Object value) throws AppException {
        if (value instanceof Boolean) {
            return (Boolean) value ? 1 : 0;
        }
        if (value instanceof Integer) {
            return (Integer) value;
        }
        if (value instanceof Float) {
            return Math.round((Float) value * 256f);
        }
        throw new AppException("Cannot send a value of " + (value == null ? "null" : value.getClass().getSimpleName()));
    }

    /**
     * A value message's value for a parameter that now holds current: the inverse of encode.
     */
    public static Object decode(int value, Object current) {
        if (current instanceof Boolean) {
            return value != 0;
        }
        if (current instanceof Float) {
            return value / 256f;
        }
        return value;
    }
}
