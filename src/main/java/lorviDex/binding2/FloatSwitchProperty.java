/*
 * Presents a float property as a boolean that is true only when the source equals onValue exactly.
 * Writing true or false stores onValue or offValue.
 */
package lorviDex.binding2;

import lorviDex.property.Property;

public final class FloatSwitchProperty extends ConvertingProperty {
  private final float onValue, offValue;

  @Override
  protected final Object toValue(Object sourceValue) {
    return ((float) sourceValue) == onValue;
  }

  @Override
  protected final Object toSource(Object value) {
    return ((boolean) value) ? onValue : offValue;
  }

  public FloatSwitchProperty(Property sourceProperty) {
    // This form uses 0 for both values, so source 0 reads true and either write stores 0.
    this(sourceProperty, 0, 0);
  }

  public FloatSwitchProperty(Property<Float> sourceProperty, float onValue, float offValue) {
    super(sourceProperty);

    this.onValue = onValue;
    this.offValue = offValue;
  }
}
