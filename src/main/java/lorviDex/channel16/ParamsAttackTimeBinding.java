/*
 * Primary-source dynamics binding that resolves a control to the attackTime field of the settings
 * object, read as DynamicsData.
 */
package lorviDex.channel16;

import lorviDex.control.Binding;
import lorviDex.property.Property;
import lorviDex.settings.DynamicsSettings;
import org.dranevik.mixingstation.core.data.console.channels.items.DynamicsData;

final class ParamsAttackTimeBinding extends Binding.PrimarySourceBinding {
    ParamsAttackTimeBinding(ChannelStripParams o) { this.owner = o; }
    final ChannelStripParams owner;

    @Override
    public final Property<?> getRoute(DynamicsSettings ds) {
        // The cast throws ClassCastException when the settings object is not a DynamicsData.
        return ((DynamicsData) ds).attackTime;
    }
}
