package lorviDex.channel16;

import lorviDex.control.Binding;
import lorviDex.property.Property;
import lorviDex.settings.DynamicsSettings;

final class StripKneeBinding extends Binding.SecondarySourceBinding {
    StripKneeBinding(StripParamFactory o) { this.owner = o; }
    final StripParamFactory owner;

    @Override
    public final Property<?> getRoute(DynamicsSettings ds) {
        // Threshold (gate.thr) through the secondary source; any DynamicsSettings works, because no cast is
        // needed.
        return ds.getThreshold();
    }
}
