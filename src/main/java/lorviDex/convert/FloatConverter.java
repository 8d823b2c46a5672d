package lorviDex.convert;

public final class FloatConverter implements Converter {
  @Override
  public final Object convert(Object value) {
    if (value instanceof Float) {
      return (Float) value;
    } else if (value instanceof Integer) {
      return (float) (Integer) value;
    } else if (value instanceof Double) {
      return (float) (double) (Double) value;
    } else if (value instanceof Boolean) {
      return (Boolean) value ? 1.0f : 0.0f;
    } else if (value instanceof Short) {
      return (float) (Short) value;
    } else if (value instanceof Byte) {
      return (float) (Byte) value;
    }

    // Strings, other types and null give null.
    return null;
  }
}
