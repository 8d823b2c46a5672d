/*
 * A channel source whose state is the processor's shared param slot at exactly the preset's base
 * offset. It reports no frequency property.
 */
package lorviDex.effects5;

import lorviDex.channel8.ChannelBase;
import lorviDex.property.Property;
import lorviDex.params.ParamContext;
import lorviDex.binding2.BindingFactory;
import lorviDex.property2.FloatValue;

final class SoulInputSource extends ChannelBase {
    final SoulChannelPreset parent;
    final int index;
    SoulInputSource(SoulChannelPreset p, BindingFactory[] outs, ParamContext ctx, int idx) {
        super(outs, ctx, null);
        parent = p; index = idx;
    }
    @Override public FloatValue createState() {
        // With base 6, this returns paramSlots[6], two below the slot used by SoulChannelSource.
        return parent.processor.paramSlots[index];
    }
    @Override public Property<Float> frequency() { return null; }
}
