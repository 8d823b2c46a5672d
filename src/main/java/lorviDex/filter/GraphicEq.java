/*
 * Graphic EQ whose on switch and per-band gain properties are bound by key; subclasses supply
 * getGainValues.
 */
package lorviDex.filter;

import lorviDex.binding.Binding;
import lorviDex.property.Property;

public abstract class GraphicEq implements GraphicEqBands{

    @Binding(key="geq.on") public Property<Boolean> enabled;

    /**
     * Holds one property per band; getValues returns this same array, not a copy.
     */
    @Binding(key="geq.val") public Property<Float>[] values;


    @Override
    @SuppressWarnings("unchecked")
    public final Property<Float>[] getValues(){
        return values;
    }

    @Override
    public final Property<Boolean> getEnabled(){
        return enabled;
    }
}
