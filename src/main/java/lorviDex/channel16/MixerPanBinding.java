/*
 * Send binding for the slot handed to its base class that resolves a Send to its pan field,
 * keeping the MixerRoutingFactory passed in.
 */
package lorviDex.channel16;

import lorviDex.channel4.Send;
import lorviDex.control.Binding;
import lorviDex.property.Property;

final class MixerPanBinding extends Binding.SendBinding {
    MixerPanBinding(MixerRoutingFactory o, int slot) { super(slot); this.owner = o; }
    final MixerRoutingFactory owner;

    @Override
    public final Property<?> resolveSlot(Send s) {
        return s.pan;
    }
}
