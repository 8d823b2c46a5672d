/*
 * Exposes one bindable Boolean property holding whether an item is active.
 */
package org.dranevik.mixingstation.core.data.console.channels.items;

import lorviDex.annotation2.Bindable;
import lorviDex.property.Property;

public interface ActivatableData {
    @Bindable
    Property<Boolean> getActive();
}
