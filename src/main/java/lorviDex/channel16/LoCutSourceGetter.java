/*
 * Reads the lo-cut property of a gate's sidechain key signal. getRoute casts the dynamics block to
 * GateData and its keySignal to ChannelParams, so a different block type throws
 * ClassCastException, and a null key signal gives null.
 */
package lorviDex.channel16;

import lorviDex.control.Binding;
import lorviDex.settings.DynamicsSettings;
import lorviDex.sidechain.ChannelParams;
import lorviDex.property.Property;
import org.dranevik.mixingstation.core.data.console.channels.items.GateData;

final class LoCutSourceGetter extends Binding.SecondarySourceBinding {
    final ChannelEffectsFactory effects;

    LoCutSourceGetter(ChannelEffectsFactory factory) {
        super();
        this.effects = factory;
    }

    @Override
    public final Property<?> getRoute(DynamicsSettings block) {
        GateData gate = (GateData) block;
        ChannelParams params = (ChannelParams) gate.keySignal;
        if (params == null) {
            return null;
        } else {
            return params.loCut;
        }
    }
}
