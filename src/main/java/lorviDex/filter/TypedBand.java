/*
 * Supplies a band's bindable integer filter type; renderBand falls back to the provider's
 * bandCount when it is null.
 */
package lorviDex.filter;

import lorviDex.annotation2.Bindable;
import lorviDex.property.Property;

public interface TypedBand {
    @Bindable Property<Integer> getType();
}
