/*
 * Insert settings for a channel: an integer position, an on switch and an integer source, each
 * bindable under a key beginning with ins.
 */
package org.dranevik.mixingstation.core.data.console.channels.items;

import lorviDex.annotation2.Bindable;
import lorviDex.binding.Binding;
import lorviDex.property.Property;

public class InsertData {
    @Bindable
    @Binding(key = "ins.pos")
    public Property<Integer> position;
    @Bindable
    @Binding(key = "ins.on")
    public Property<Boolean> enabled;
    @Bindable
    @Binding(key = "ins.src")
    public Property<Integer> source;
}
