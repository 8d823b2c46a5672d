/*
 * A channel source whose state is the processor's shared param slot at index + 2, where index is
 * the preset's base offset. It reports no frequency property.
 */
package lorviDex.effects5;

import lorviDex.channel8.ChannelBase;
import lorviDex.property.Property;
import lorviDex.params.ParamContext;
import lorviDex.binding2.BindingFactory;
import lorviDex.property2.FloatValue;

final class SoulChannelSource extends ChannelBase {
    final SoulChannelPreset parent;
    final int index;
    SoulChannelSource(SoulChannelPreset p, BindingFactory[] outs, ParamContext ctx, int idx) {
        super(outs, ctx, null);
        parent = p; index = idx;
    }
    @Override public FloatValue createState() {
        // With base 6, this returns paramSlots[8], two above the slot used by SoulInputSource.
        return parent.processor.paramSlots[index + 2];
    }
    @Override public Property<Float> frequency() { return null; }
}
