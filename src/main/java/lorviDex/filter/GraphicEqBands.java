/*
 * Describes a graphic EQ: a bindable on switch, one gain property per band, and the gains as plain
 * floats.
 */
package lorviDex.filter;

import lorviDex.annotation2.Bindable;
import lorviDex.property.Property;

public interface GraphicEqBands{
    @Bindable Property<Boolean> getEnabled();

    @SuppressWarnings({"rawtypes"})
    @Bindable Property<Float>[] getValues();

    float[] getGainValues();
}
