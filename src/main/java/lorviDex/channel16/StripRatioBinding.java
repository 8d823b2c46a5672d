/*
 * Secondary-source dynamics binding whose route is the property returned by getAttack(), keeping
 * the StripParamFactory passed in; no cast is made, so any DynamicsSettings works.
 */
package lorviDex.channel16;

import lorviDex.control.Binding;
import lorviDex.property.Property;
import lorviDex.settings.DynamicsSettings;

final class StripRatioBinding extends Binding.SecondarySourceBinding {
    StripRatioBinding(StripParamFactory o) { this.owner = o; }
    final StripParamFactory owner;

    @Override
    public final Property<?> getRoute(DynamicsSettings ds) {
        // Attack (gate.attack) through the secondary source.
        return ds.getAttack();
    }
}
