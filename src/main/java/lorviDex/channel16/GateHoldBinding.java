/*
 * Backs the "gate.hold" key with a secondary-source binding whose route is whatever getMakeup
 * returns for the given settings, with no cast or null check.
 */
package lorviDex.channel16;

import lorviDex.control.Binding;
import lorviDex.property.Property;
import lorviDex.settings.DynamicsSettings;

final class GateHoldBinding extends Binding.SecondarySourceBinding {
    final ChannelStripFactory factory;

    GateHoldBinding(ChannelStripFactory factory) {
        this.factory = factory;
    }

    @Override
    public final Property<?> getRoute(DynamicsSettings settings) {
        return settings.getMakeup();
    }
}
