/*
 * Boolean property stored through an item registry. Its setter passes a write on to BaseProperty
 * only when the new value differs from the held one, so repeated writes of the same value are
 * skipped.
 */
package lorviDex.binding2;

import lorviDex.convert.Converter;
import lorviDex.property.BaseProperty;
import lorviDex.registry.ItemRegistry;

public final class DistinctBooleanProperty extends BaseProperty {
  @Override
  public final void setValue(Object dataObject, Object originObject) {
    var newValue = (Boolean) dataObject;

    if (value != newValue) super.setValue(newValue, originObject);
  }

  public DistinctBooleanProperty(ItemRegistry ds, String itemID, Boolean defaultValue,
      Converter<Object, Boolean> converter) {
    super(ds, itemID, defaultValue, converter);
  }
}
