/*
 * Primary-source binding that routes to getThreshold on the given dynamics settings. KneeBinding
 * returns the same property, but this class is tied to a MixerRoutingFactory.
 */
package lorviDex.channel16;

import lorviDex.control.Binding;
import lorviDex.property.Property;
import lorviDex.settings.DynamicsSettings;

final class PrimaryThresholdBinding extends Binding.PrimarySourceBinding {
    final MixerRoutingFactory factory;

    PrimaryThresholdBinding(MixerRoutingFactory factory) {
        this.factory = factory;
    }

    @Override
    public final Property<?> getRoute(DynamicsSettings settings) {
        return settings.getThreshold();
    }
}
