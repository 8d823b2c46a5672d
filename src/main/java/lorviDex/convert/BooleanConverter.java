/*
 * Turns numeric and boolean values into a boolean: zero is false and any other value true. Floats
 * are rounded first, so 0.4 gives false and 0.6 true, and unlisted types give null.
 */
package lorviDex.convert;

public final class BooleanConverter implements Converter {
  @Override
  public final Object convert(Object value) {
    if (value instanceof Integer) {
      return (Integer) value == 0 ? false : true;
    } else if (value instanceof Boolean) {
      return (Boolean) value;
    } else if (value instanceof Byte) {
      return (Byte) value == 0 ? false : true;
    } else if (value instanceof Short) {
      return (Short) value == 0 ? false : true;
    } else if (value instanceof Float) {
      return Math.round((Float) value) == 0 ? false : true;
    }

    return null;
  }
}
