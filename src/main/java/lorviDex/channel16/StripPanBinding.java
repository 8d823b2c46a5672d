/*
 * Slot binding that resolves a BaseParam to its pan field, keeping the StripParamFactory passed to
 * its constructor.
 */
package lorviDex.channel16;

import lorviDex.control.Binding;
import lorviDex.param.BaseParam;
import lorviDex.property.Property;

final class StripPanBinding extends Binding.SlotBinding {
    StripPanBinding(StripParamFactory o) { this.owner = o; }
    final StripParamFactory owner;

    @Override
    public final Property<?> resolve(BaseParam p) {
        return p.pan;
    }
}
