/*
 * Shows a boolean property as one of two integers and offers them as a two-entry choice set. The
 * set is labelled with the source range's label, or "On/Off" when the source has none.
 */
package lorviDex.binding2;

import lorviDex.choice.Choice;
import lorviDex.choice.ChoiceSet;
import lorviDex.property.Property;
import lorviDex.range.ParameterRange;

public final class IntChoiceProperty extends ConvertingProperty {
  private final int onValue, offValue;

  @Override
  protected final Object toValue(Object sourceValue) {
    return (Boolean) sourceValue ? onValue : offValue;
  }

  @Override
  protected final Object toSource(Object value) {
    // Any integer other than onValue stores false; with on 5 and off 2, writing 9 stores false.
    return ((int) value) == onValue;
  }

  public IntChoiceProperty(Property<Boolean> sourceProperty, int onValue, int offValue) {
    super(sourceProperty);

    this.onValue = onValue;
    this.offValue = offValue;
  }

  @Override
  public final ParameterRange getConverter() {
    var range = source.getConverter();
    var label = range != null ? range.getLabel() : "On/Off";

    return new ChoiceSet(label, new Choice[] {
        new Choice("Off", offValue, 0), new Choice("On", onValue, 1)});
  }
}
