/*
 * Send binding for the slot handed to its base class that resolves a Send to its level field,
 * keeping the StripParamFactory passed in.
 */
package lorviDex.channel16;

import lorviDex.channel4.Send;
import lorviDex.control.Binding;
import lorviDex.property.Property;

final class StripLevelBinding extends Binding.SendBinding {
    StripLevelBinding(StripParamFactory o, int slot) { super(slot); this.owner = o; }
    final StripParamFactory owner;

    @Override
    public final Property<?> resolveSlot(Send s) {
        return s.level;
    }
}
