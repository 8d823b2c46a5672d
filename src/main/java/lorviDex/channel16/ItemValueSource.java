/*
 * Primary-source binding that resolves a DynamicsSettings to its lookahead property through
 * getLookahead, keeping the given EffectFactory in a field.
 */
package lorviDex.channel16;

import lorviDex.control.Binding;
import lorviDex.property.Property;
import lorviDex.settings.DynamicsSettings;

final class ItemValueSource extends Binding.PrimarySourceBinding {
    final EffectFactory eff;

    ItemValueSource(EffectFactory es) {
        eff = es;
    }

    @Override
    public final Property<?> getRoute(DynamicsSettings ds) {
        return ds.getLookahead();
    }
}
