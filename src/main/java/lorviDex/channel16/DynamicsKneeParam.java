/*
 * Primary-source dynamics binding that resolves to the property returned by getGain(), keeping the
 * ChannelStripResolver passed in; any DynamicsSettings works because nothing is cast.
 */
package lorviDex.channel16;

import lorviDex.control.Binding;
import lorviDex.property.Property;
import lorviDex.settings.DynamicsSettings;

final class DynamicsKneeParam extends Binding.PrimarySourceBinding {
    DynamicsKneeParam(ChannelStripResolver o) { this.owner = o; }
    final ChannelStripResolver owner;

    @Override
    public final Property<?> getRoute(DynamicsSettings ds) {
        return ds.getGain();
    }
}
