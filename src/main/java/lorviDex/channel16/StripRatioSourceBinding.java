/*
 * Primary-source dynamics binding that resolves to the property returned by getRatio(), keeping
 * the StripParamFactory passed in; no cast, so any DynamicsSettings works.
 */
package lorviDex.channel16;

import lorviDex.control.Binding;
import lorviDex.property.Property;
import lorviDex.settings.DynamicsSettings;

final class StripRatioSourceBinding extends Binding.PrimarySourceBinding {
    StripRatioSourceBinding(StripParamFactory o) { this.owner = o; }
    final StripParamFactory owner;

    @Override
    public final Property<?> getRoute(DynamicsSettings ds) {
        return ds.getRatio();
    }
}
