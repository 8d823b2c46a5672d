/*
 * Resolves the "gate.filter.on" key: it casts the settings to GateData and returns the on property
 * of its keySignal, cast to GateItemParams, or null when keySignal is null. Settings of another
 * type throw ClassCastException.
 */
package lorviDex.channel16;

import lorviDex.console.gate.GateItemParams;
import lorviDex.control.Binding;
import lorviDex.property.Property;
import lorviDex.settings.DynamicsSettings;
import org.dranevik.mixingstation.core.data.console.channels.items.GateData;

final class GateFilterOnBinding extends Binding.SecondarySourceBinding {
    final ChannelStripFactory factory;

    GateFilterOnBinding(ChannelStripFactory factory) {
        this.factory = factory;
    }

    @Override
    public final Property<?> getRoute(DynamicsSettings settings) {
        GateData gate = (GateData) settings;
        return gate.keySignal == null ? null : ((GateItemParams) gate.keySignal).on;
    }
}
