/*
 * Slot binding that resolves a BaseParam to its enabled field, keeping the StripParamFactory
 * passed to its constructor.
 */
package lorviDex.channel16;

import lorviDex.control.Binding;
import lorviDex.param.BaseParam;
import lorviDex.property.Property;

final class StripEnabledBinding extends Binding.SlotBinding {
    StripEnabledBinding(StripParamFactory o) { this.owner = o; }
    final StripParamFactory owner;

    @Override
    public final Property<?> resolve(BaseParam p) {
        return p.enabled;
    }
}
