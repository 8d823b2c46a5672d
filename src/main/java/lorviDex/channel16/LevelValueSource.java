package lorviDex.channel16;

import lorviDex.control.Binding;
import lorviDex.property.Property;
import lorviDex.settings.DynamicsSettings;

/**
 * Primary binding that routes a DynamicsSettings to its knee property (dyn.knee).
 */
final class LevelValueSource extends Binding.PrimarySourceBinding {
    final EffectFactory factory;

    LevelValueSource(EffectFactory vs) {
        factory = vs;
    }

    @Override
    public final Property<?> getRoute(DynamicsSettings ds) {
        return ds.getKnee();
    }
}
