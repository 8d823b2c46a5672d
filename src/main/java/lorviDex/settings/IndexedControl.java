/*
 * Declares a bindable integer selection property for an indexed control.
 */
package lorviDex.settings;

import lorviDex.annotation2.Bindable;
import lorviDex.property.Property;

public interface IndexedControl {

  @Bindable
  Property<Integer> getSelection();
}
