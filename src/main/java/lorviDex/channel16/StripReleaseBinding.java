/*
 * Secondary-source dynamics binding that resolves to the property returned by getRelease(),
 * keeping the StripParamFactory passed in; no cast is made.
 */
package lorviDex.channel16;

import lorviDex.control.Binding;
import lorviDex.property.Property;
import lorviDex.settings.DynamicsSettings;

final class StripReleaseBinding extends Binding.SecondarySourceBinding {
    StripReleaseBinding(StripParamFactory o) { this.owner = o; }
    final StripParamFactory owner;

    @Override
    public final Property<?> getRoute(DynamicsSettings ds) {
        return ds.getRelease();
    }
}
