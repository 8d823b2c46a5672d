package lorviDex.channel16;

import lorviDex.control.Binding;
import lorviDex.property.Property;
import lorviDex.settings.DynamicsSettings;

final class ParamsGainBinding extends Binding.PrimarySourceBinding {
    ParamsGainBinding(ChannelStripParams o) { this.owner = o; }
    final ChannelStripParams owner;

    @Override
    public final Property<?> getRoute(DynamicsSettings ds) {
        // Knee (dyn.knee) through the primary source; any DynamicsSettings works, because no cast is needed.
        return ds.getKnee();
    }
}
