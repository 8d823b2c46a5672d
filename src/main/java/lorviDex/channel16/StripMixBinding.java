package lorviDex.channel16;

import lorviDex.control.Binding;
import lorviDex.property.Property;
import lorviDex.settings.DynamicsSettings;

final class StripMixBinding extends Binding.PrimarySourceBinding {
    StripMixBinding(StripParamFactory o) { this.owner = o; }
    final StripParamFactory owner;

    @Override
    public final Property<?> getRoute(DynamicsSettings ds) {
        // Gain (dyn.gain) through the primary source; any DynamicsSettings works, because no cast is needed.
        return ds.getGain();
    }
}
