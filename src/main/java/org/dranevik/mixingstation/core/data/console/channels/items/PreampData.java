/*
 * Preamp settings under keys beginning with pre.: trim, polarity, return trim and return switch.
 * Subclasses supply the bindable effect bands through getEffects.
 */
package org.dranevik.mixingstation.core.data.console.channels.items;

import lorviDex.annotation2.Bindable;
import lorviDex.filter.FilterBand;
import lorviDex.binding.Binding;
import lorviDex.property.Property;

public abstract class PreampData {
    @Bindable
    @Binding(key = "pre.trim")
    public Property<Float> trim;
    @Bindable
    @Binding(key = "pre.inv")
    public Property<Boolean> polarity;
    @Bindable
    @Binding(key = "pre.retTrim")
    public Property<Float> returnTrim;
    @Bindable
    @Binding(key = "pre.retOn")
    public Property<Boolean> returnOn;
    @Bindable
    public abstract FilterBand[] getEffects();
}
