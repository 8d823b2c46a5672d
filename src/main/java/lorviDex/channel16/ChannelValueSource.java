/*
 * Binds a DynamicsSettings to the property from getSelection. The settings object must also be an
 * IndexedControl, or the cast throws ClassCastException.
 */
package lorviDex.channel16;

import lorviDex.control.Binding;
import lorviDex.property.Property;
import lorviDex.settings.DynamicsSettings;
import lorviDex.settings.IndexedControl;

final class ChannelValueSource extends Binding.PrimarySourceBinding {
    final EffectFactory eff;

    ChannelValueSource(EffectFactory es) {
        eff = es;
    }

    @Override
    public final Property<?> getRoute(DynamicsSettings ds) {
        return ((IndexedControl)ds).getSelection();
    }
}
