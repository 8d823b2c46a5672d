/*
 * Primary-source dynamics binding that resolves to the property returned by getThreshold(),
 * keeping the ChannelStripResolver passed in; any DynamicsSettings works because nothing is cast.
 */
package lorviDex.channel16;

import lorviDex.control.Binding;
import lorviDex.property.Property;
import lorviDex.settings.DynamicsSettings;

final class DynamicsMixParam extends Binding.PrimarySourceBinding {
    DynamicsMixParam(ChannelStripResolver o) { this.owner = o; }
    final ChannelStripResolver owner;

    @Override
    public final Property<?> getRoute(DynamicsSettings ds) {
        return ds.getThreshold();
    }
}
