/*
 * Secondary-source binding that resolves a DynamicsSettings to its makeup property through
 * getMakeup, keeping the given EffectFactory in a field.
 */
package lorviDex.channel16;

import lorviDex.control.Binding;
import lorviDex.property.Property;
import lorviDex.settings.DynamicsSettings;

final class GainValueSource extends Binding.SecondarySourceBinding {
    final EffectFactory eff;

    GainValueSource(EffectFactory es) {
        eff = es;
    }

    @Override
    public final Property<?> getRoute(DynamicsSettings ds) {
        return ds.getMakeup();
    }
}
