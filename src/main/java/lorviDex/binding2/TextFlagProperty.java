/*
 * String property that can also report whether it is active.
 */
package lorviDex.binding2;

import lorviDex.property.Property;

public interface TextFlagProperty extends Property<String> {
  boolean isActive();
}
