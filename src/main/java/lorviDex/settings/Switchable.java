/*
 * Declares a bindable on switch and an array of gain properties.
 */
package lorviDex.settings;

import lorviDex.annotation2.Bindable;
import lorviDex.property.Property;

public interface Switchable {

  Property<Float>[] getGains();

  @Bindable
  Property<Boolean> getEnabled();
}
