/*
 * Delay settings: a bindable on switch and a float time, bound under the dly.on and dly.time keys.
 */
package org.dranevik.mixingstation.core.data.console.channels.items;

import lorviDex.annotation2.Bindable;
import lorviDex.binding.Binding;
import lorviDex.property.Property;

public class DelayData {
    @Bindable
    @Binding(key = "dly.on")
    public Property<Boolean> enabled;

    @Bindable
    @Binding(key = "dly.time")
    public Property<Float> time;
}
