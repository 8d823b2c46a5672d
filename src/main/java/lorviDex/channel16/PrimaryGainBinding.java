/*
 * Primary-source binding, tied to a MixerRoutingFactory, whose route is the getGain property of
 * the dynamics settings it receives, with no cast.
 */
package lorviDex.channel16;

import lorviDex.control.Binding;
import lorviDex.property.Property;
import lorviDex.settings.DynamicsSettings;

final class PrimaryGainBinding extends Binding.PrimarySourceBinding {
    final MixerRoutingFactory factory;

    PrimaryGainBinding(MixerRoutingFactory factory) {
        this.factory = factory;
    }

    @Override
    public final Property<?> getRoute(DynamicsSettings settings) {
        return settings.getGain();
    }
}
