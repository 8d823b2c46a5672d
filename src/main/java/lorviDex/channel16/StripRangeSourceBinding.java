/*
 * Primary-source dynamics binding whose route is the property returned by getRelease(), keeping
 * the StripParamFactory passed in; no cast is made, so any DynamicsSettings works.
 */
package lorviDex.channel16;

import lorviDex.control.Binding;
import lorviDex.property.Property;
import lorviDex.settings.DynamicsSettings;

final class StripRangeSourceBinding extends Binding.PrimarySourceBinding {
    StripRangeSourceBinding(StripParamFactory o) { this.owner = o; }
    final StripParamFactory owner;

    @Override
    public final Property<?> getRoute(DynamicsSettings ds) {
        // Release (dyn.release) through the primary source.
        return ds.getRelease();
    }
}
