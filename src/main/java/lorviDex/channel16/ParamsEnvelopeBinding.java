/*
 * Primary-source dynamics binding that resolves a control to the envelope field of the settings,
 * read as a DynamicsProcessor.
 */
package lorviDex.channel16;

import lorviDex.control.Binding;
import lorviDex.dynamics3.DynamicsProcessor;
import lorviDex.property.Property;
import lorviDex.settings.DynamicsSettings;

final class ParamsEnvelopeBinding extends Binding.PrimarySourceBinding {
    ParamsEnvelopeBinding(ChannelStripParams o) { this.owner = o; }
    final ChannelStripParams owner;

    @Override
    public final Property<?> getRoute(DynamicsSettings ds) {
        // Settings that are not a DynamicsProcessor make this cast throw ClassCastException.
        return ((DynamicsProcessor) ds).envelope;
    }
}
