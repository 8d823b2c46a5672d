/*
 * Secondary-source binding whose route is getMakeup on the given settings. PrimaryMakeupBinding
 * and GateHoldBinding return that same property.
 */
package lorviDex.channel16;

import lorviDex.control.Binding;
import lorviDex.property.Property;
import lorviDex.settings.DynamicsSettings;

final class SecondaryMakeupBinding extends Binding.SecondarySourceBinding {
    final MixerRoutingFactory factory;

    SecondaryMakeupBinding(MixerRoutingFactory factory) {
        this.factory = factory;
    }

    @Override
    public final Property<?> getRoute(DynamicsSettings settings) {
        return settings.getMakeup();
    }
}
