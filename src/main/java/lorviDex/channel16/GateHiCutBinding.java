/*
 * Returns the hiCut property of a gate's keySignal, read as ChannelParams, or null when the gate
 * has no keySignal. The settings must be GateData, or the cast throws ClassCastException.
 */
package lorviDex.channel16;

import lorviDex.control.Binding;
import lorviDex.params.ChannelParams;
import lorviDex.property.Property;
import lorviDex.settings.DynamicsSettings;
import org.dranevik.mixingstation.core.data.console.channels.items.GateData;

final class GateHiCutBinding extends Binding.SecondarySourceBinding {
    final ChannelStripFactory factory;

    GateHiCutBinding(ChannelStripFactory factory) {
        this.factory = factory;
    }

    @Override
    public final Property<?> getRoute(DynamicsSettings settings) {
        GateData gate = (GateData) settings;
        return gate.keySignal == null ? null : ((ChannelParams) gate.keySignal).hiCut;
    }
}
