/*
 * Float value that accepts updates only while a bound boolean property is true. Each change of
 * that property resets the value to 0 without notifying the listener.
 */
package lorviDex.property2;

import lorviDex.property.ChangeListener;
import lorviDex.property.Property;

public final class GatedFloatValue extends FloatValue implements ChangeListener {
  private boolean enabled;

  @Override
  public final void dataChanged(Object newValue, Object origin) {
    enabled = (boolean) newValue;

    value = 0f;
  }

  public final void bindEnabled(Property<Boolean> enabledProperty) {
    enabledProperty.addListener(this);
    // Until this runs, enabled is false and every setValue is dropped.
    enabled = enabledProperty.getValue();
  }

  @Override
  public final void setValue(float value) {
    if (enabled) super.setValue(value);
  }
}
