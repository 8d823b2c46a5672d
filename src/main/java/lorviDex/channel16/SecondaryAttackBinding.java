/*
 * Secondary-source binding, tied to a MixerRoutingFactory, whose route is the getAttack property
 * of the given settings, passed through without a cast or null check.
 */
package lorviDex.channel16;

import lorviDex.control.Binding;
import lorviDex.property.Property;
import lorviDex.settings.DynamicsSettings;

final class SecondaryAttackBinding extends Binding.SecondarySourceBinding {
    final MixerRoutingFactory factory;

    SecondaryAttackBinding(MixerRoutingFactory factory) {
        this.factory = factory;
    }

    @Override
    public final Property<?> getRoute(DynamicsSettings settings) {
        return settings.getAttack();
    }
}
