/*
 * Primary-source dynamics binding that resolves a control to the detector field of the settings,
 * read as a DynamicsProcessor.
 */
package lorviDex.channel16;

import lorviDex.control.Binding;
import lorviDex.dynamics3.DynamicsProcessor;
import lorviDex.property.Property;
import lorviDex.settings.DynamicsSettings;

final class DynamicsDetectionParam extends Binding.PrimarySourceBinding {
    DynamicsDetectionParam(ChannelStripResolver o) { this.owner = o; }
    final ChannelStripResolver owner;

    @Override
    public final Property<?> getRoute(DynamicsSettings ds) {
        // Any settings object that is not a DynamicsProcessor makes this cast throw
        // ClassCastException.
        return ((DynamicsProcessor) ds).detector;
    }
}
