/*
 * Backs the "gate.mode" key with a secondary-source binding whose route is the settings'
 * getLookahead property, passed through without a cast.
 */
package lorviDex.channel16;

import lorviDex.control.Binding;
import lorviDex.property.Property;
import lorviDex.settings.DynamicsSettings;

final class GateModeBinding extends Binding.SecondarySourceBinding {
    final ChannelStripFactory factory;

    GateModeBinding(ChannelStripFactory factory) {
        this.factory = factory;
    }

    @Override
    public final Property<?> getRoute(DynamicsSettings settings) {
        return settings.getLookahead();
    }
}
