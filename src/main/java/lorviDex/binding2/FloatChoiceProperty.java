/*
 * Shows a boolean property as a float choice between two integer values, and offers a two-entry
 * choice set as its range. With the one-argument constructor, true reads as 1.0 and false as 0.0.
 */
package lorviDex.binding2;

import lorviDex.choice.Choice;
import lorviDex.choice.ChoiceSet;
import lorviDex.property.Property;
import lorviDex.range.ParameterRange;

public final class FloatChoiceProperty<T> extends ConvertingProperty {
  private final int onValue, offValue;

  @Override
  protected final Object toValue(Object sourceValue) {
    return (float) ((Boolean) sourceValue ? onValue : offValue);
  }

  @Override
  protected final Object toSource(Object value) {
    // Only an exact match with onValue stores true; with 1 and 0, writing 0.5 stores false.
    return ((float) value) == onValue;
  }

  public FloatChoiceProperty(Property sourceProperty) {
    this(sourceProperty, 1, 0);
  }

  public FloatChoiceProperty(Property<Boolean> sourceProperty, int onValue, int offValue) {
    super(sourceProperty);

    this.onValue = onValue;
    this.offValue = offValue;
  }

  @Override
  public final ParameterRange getConverter() {
    var range = source.getConverter();
    // The label of the source's range is kept when there is one, else "On/Off" is used; the Off
    // entry is listed first.
    var label = range != null ? range.getLabel() : "On/Off";

    return new ChoiceSet(label, new Choice[] {
        new Choice("Off", offValue, 0), new Choice("On", onValue, 1)});
  }
}
