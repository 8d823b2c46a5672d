/*
 * Key signal source and tap as integer properties, bound under the relative keys src and tap.
 */
package org.dranevik.mixingstation.core.data.console.channels.items;

import lorviDex.binding.Binding;
import lorviDex.property.Property;

public interface KeySignalData {
    @Binding(key = "src")
    Property<Integer> getSource();
    @Binding(key = "tap")
    Property<Integer> getTap();
}
