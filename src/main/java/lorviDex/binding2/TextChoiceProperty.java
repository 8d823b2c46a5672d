/*
 * Shows a boolean property as one of two texts. A written string stores true only when it equals
 * onText exactly, so any other text, offText included, stores false.
 */
package lorviDex.binding2;

import lorviDex.property.Property;

public final class TextChoiceProperty extends ConvertingProperty {
  private final String onText, offText;

  @Override
  protected final Object toValue(Object sourceValue) {
    return (Boolean) sourceValue ? onText : offText;
  }

  @Override
  protected final Object toSource(Object value) {
    return ((String) value).equals(onText);
  }

  public TextChoiceProperty(Property<Boolean> sourceProperty, String onText, String offText) {
    super(sourceProperty);
    this.onText = onText;
    this.offText = offText;
  }
}
