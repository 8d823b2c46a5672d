/*
 * Secondary-source binding that reads the settings as GateData and resolves to the type of its
 * keySignal band.
 */
package lorviDex.channel16;

import lorviDex.control.Binding;
import lorviDex.filter.TypedBand;
import lorviDex.property.Property;
import lorviDex.settings.DynamicsSettings;
import org.dranevik.mixingstation.core.data.console.channels.items.GateData;

final class ParamsGateTypeBinding extends Binding.SecondarySourceBinding {
    ParamsGateTypeBinding(ChannelStripParams o) { this.owner = o; }
    final ChannelStripParams owner;

    @Override
    public final Property<?> getRoute(DynamicsSettings ds) {
        var g = (GateData) ds;
        // Yields null when keySignal is null; otherwise keySignal must be a TypedBand or the cast
        // throws ClassCastException.
        return g.keySignal == null ? null : ((TypedBand) g.keySignal).getType();
    }
}
