/*
 * Turns numbers and booleans into an int. Floats and doubles round to the nearest value, so 2.5
 * gives 3, booleans give 1 or 0, and unlisted types give null.
 */
package lorviDex.convert;

public final class IntegerConverter implements Converter {
  @Override
  public final Object convert(Object value) {
    if (value instanceof Integer) {
      return (Integer) value;
    } else if (value instanceof Float) {
      return Math.round((Float) value);
    } else if (value instanceof Boolean) {
      return (Boolean) value ? 1 : 0;
    } else if (value instanceof Short) {
      return (int) (Short) value;
    } else if (value instanceof Byte) {
      return (int) (Byte) value;
    } else if (value instanceof Double) {
      return (int) Math.round((Double) value);
    }

    return null;
  }
}
