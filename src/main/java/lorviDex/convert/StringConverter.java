/*
 * Returns strings as they are and turns byte arrays into text via Strings.bytesToString; anything
 * else gives null.
 */
package lorviDex.convert;

import lorviDex.util.Strings;

public final class StringConverter implements Converter {
  @Override
  public final Object convert(Object value) {
    if (value instanceof String) {
      return (String) value;
    } else if (value instanceof byte[]) {
      return Strings.bytesToString((byte[]) value);
    }

    return null;
  }
}
