package lorviDex.channel16;

import lorviDex.control.Binding;
import lorviDex.property.Property;
import lorviDex.settings.DynamicsSettings;

final class ParamsThresholdBinding extends Binding.PrimarySourceBinding {
    ParamsThresholdBinding(ChannelStripParams o) { this.owner = o; }
    final ChannelStripParams owner;

    @Override
    public final Property<?> getRoute(DynamicsSettings ds) {
        // Mix (dyn.mix) through the primary source; any DynamicsSettings works, because no cast is
        // needed.
        return ds.getMix();
    }
}
