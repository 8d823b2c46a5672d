/*
 * Secondary-source dynamics binding that resolves to the property returned by getRange(), keeping
 * the StripParamFactory passed in; no cast, so any DynamicsSettings works.
 */
package lorviDex.channel16;

import lorviDex.control.Binding;
import lorviDex.property.Property;
import lorviDex.settings.DynamicsSettings;

final class StripRangeBinding extends Binding.SecondarySourceBinding {
    StripRangeBinding(StripParamFactory o) { this.owner = o; }
    final StripParamFactory owner;

    @Override
    public final Property<?> getRoute(DynamicsSettings ds) {
        return ds.getRange();
    }
}
