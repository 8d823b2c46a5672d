/*
 * Send binding for the slot handed to its base class that resolves a Send to its tap field,
 * keeping the ChannelStripParams passed in.
 */
package lorviDex.channel16;

import lorviDex.channel4.Send;
import lorviDex.control.Binding;
import lorviDex.property.Property;

final class ParamsTapBinding extends Binding.SendBinding {
    ParamsTapBinding(ChannelStripParams o, int slot) { super(slot); this.owner = o; }
    final ChannelStripParams owner;

    @Override
    public final Property<?> resolveSlot(Send s) {
        return s.tap;
    }
}
