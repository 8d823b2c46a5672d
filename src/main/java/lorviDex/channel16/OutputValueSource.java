/*
 * Primary-source binding that resolves a DynamicsSettings to a Unit's output field. Settings that
 * are not a Unit make the cast throw ClassCastException.
 */
package lorviDex.channel16;

import lorviDex.control.Binding;
import lorviDex.unit.Unit;
import lorviDex.property.Property;
import lorviDex.settings.DynamicsSettings;

final class OutputValueSource extends Binding.PrimarySourceBinding {
    final EffectFactory eff;

    OutputValueSource(EffectFactory es) {
        eff = es;
    }

    @Override
    public final Property<?> getRoute(DynamicsSettings ds) {
        return ((Unit)ds).output;
    }
}
