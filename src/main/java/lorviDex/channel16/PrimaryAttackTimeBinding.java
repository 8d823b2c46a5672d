/*
 * Primary-source binding that casts the settings to DynamicsData and reads its attackTime field
 * directly, so settings of any other type throw ClassCastException. It is tied to a
 * MixerRoutingFactory.
 */
package lorviDex.channel16;

import lorviDex.control.Binding;
import lorviDex.property.Property;
import lorviDex.settings.DynamicsSettings;
import org.dranevik.mixingstation.core.data.console.channels.items.DynamicsData;

final class PrimaryAttackTimeBinding extends Binding.PrimarySourceBinding {
    final MixerRoutingFactory factory;

    PrimaryAttackTimeBinding(MixerRoutingFactory factory) {
        this.factory = factory;
    }

    @Override
    public final Property<?> getRoute(DynamicsSettings settings) {
        return ((DynamicsData) settings).attackTime;
    }
}
