/*
 * Primary-source dynamics binding that resolves a control to the post field of the settings, read
 * as a DynamicsProcessor.
 */
package lorviDex.channel16;

import lorviDex.control.Binding;
import lorviDex.dynamics3.DynamicsProcessor;
import lorviDex.property.Property;
import lorviDex.settings.DynamicsSettings;

final class ParamsPostBinding extends Binding.PrimarySourceBinding {
    ParamsPostBinding(ChannelStripParams o) { this.owner = o; }
    final ChannelStripParams owner;

    @Override
    public final Property<?> getRoute(DynamicsSettings ds) {
        // Settings that are not a DynamicsProcessor make this cast throw ClassCastException.
        return ((DynamicsProcessor) ds).post;
    }
}
