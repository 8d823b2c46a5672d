/*
 * Primary-source dynamics binding that resolves a control to the post field of the settings, read
 * as a DynamicsProcessor.
 */
package lorviDex.channel16;

import lorviDex.control.Binding;
import lorviDex.dynamics3.DynamicsProcessor;
import lorviDex.property.Property;
import lorviDex.settings.DynamicsSettings;

final class DynamicsPostEqParam extends Binding.PrimarySourceBinding {
    DynamicsPostEqParam(ChannelStripResolver o) { this.owner = o; }
    final ChannelStripResolver owner;

    @Override
    public final Property<?> getRoute(DynamicsSettings ds) {
        // The cast throws ClassCastException for settings that are not a DynamicsProcessor.
        return ((DynamicsProcessor) ds).post;
    }
}
