/*
 * Primary-source dynamics binding that resolves to the property returned by getEnabled(), keeping
 * the StripParamFactory passed in; no cast is made.
 */
package lorviDex.channel16;

import lorviDex.control.Binding;
import lorviDex.property.Property;
import lorviDex.settings.DynamicsSettings;

final class StripEnabledSourceBinding extends Binding.PrimarySourceBinding {
    StripEnabledSourceBinding(StripParamFactory o) { this.owner = o; }
    final StripParamFactory owner;

    @Override
    public final Property<?> getRoute(DynamicsSettings ds) {
        return ds.getEnabled();
    }
}
