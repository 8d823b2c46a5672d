/*
 * Primary-source binding whose route is the settings' getMakeup property. SecondaryMakeupBinding
 * returns that same property from the secondary side.
 */
package lorviDex.channel16;

import lorviDex.control.Binding;
import lorviDex.property.Property;
import lorviDex.settings.DynamicsSettings;

final class PrimaryMakeupBinding extends Binding.PrimarySourceBinding {
    final MixerRoutingFactory factory;

    PrimaryMakeupBinding(MixerRoutingFactory factory) {
        this.factory = factory;
    }

    @Override
    public final Property<?> getRoute(DynamicsSettings settings) {
        return settings.getMakeup();
    }
}
