/*
 * Presents a float property as an integer. Reads drop the fraction toward zero, so 2.7 reads 2 and
 * -2.7 reads -2, and writes widen the integer back to a float.
 */
package lorviDex.binding2;

import lorviDex.property.Property;

public final class IntFloatProperty extends ConvertingProperty {
  @Override
  protected final Object toValue(Object sourceValue) {
    return (int) ((float) sourceValue);
  }

  @Override
  protected final Object toSource(Object value) {
    return (float) ((int) value);
  }

  public IntFloatProperty(Property sourceProperty) {
    super(sourceProperty);
  }
}
