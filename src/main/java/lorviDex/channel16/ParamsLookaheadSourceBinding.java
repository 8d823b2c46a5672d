/*
 * Primary-source dynamics binding that resolves to the property returned by getLookahead(),
 * keeping the ChannelStripParams passed in; no cast, so any DynamicsSettings works.
 */
package lorviDex.channel16;

import lorviDex.control.Binding;
import lorviDex.property.Property;
import lorviDex.settings.DynamicsSettings;

final class ParamsLookaheadSourceBinding extends Binding.PrimarySourceBinding {
    ParamsLookaheadSourceBinding(ChannelStripParams o) { this.owner = o; }
    final ChannelStripParams owner;

    @Override
    public final Property<?> getRoute(DynamicsSettings ds) {
        return ds.getLookahead();
    }
}
