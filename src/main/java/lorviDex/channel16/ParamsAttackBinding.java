package lorviDex.channel16;

import lorviDex.control.Binding;
import lorviDex.property.Property;
import lorviDex.settings.DynamicsSettings;

final class ParamsAttackBinding extends Binding.SecondarySourceBinding {
    ParamsAttackBinding(ChannelStripParams o) { this.owner = o; }
    final ChannelStripParams owner;

    @Override
    public final Property<?> getRoute(DynamicsSettings ds) {
        // Ratio (gate.ratio) through the secondary source; the getter is on DynamicsSettings, so no cast is
        // needed.
        return ds.getRatio();
    }
}
