/*
 * Secondary-source dynamics binding that resolves to the property returned by getAttack(), keeping
 * the ChannelStripResolver passed in; no cast, so any DynamicsSettings works.
 */
package lorviDex.channel16;

import lorviDex.control.Binding;
import lorviDex.property.Property;
import lorviDex.settings.DynamicsSettings;

final class GateRatioParam extends Binding.SecondarySourceBinding {
    GateRatioParam(ChannelStripResolver o) { this.owner = o; }
    final ChannelStripResolver owner;

    @Override
    public final Property<?> getRoute(DynamicsSettings ds) {
        return ds.getAttack();
    }
}
