/*
 * Works like ChannelInputA but reads paramSlots two positions further on, and feeds the maximizer
 * stage of VintageChannel.
 */
package lorviDex.effects5;

import lorviDex.channel8.ChannelBase;
import lorviDex.binding2.BindingFactory;
import lorviDex.params.ParamContext;
import lorviDex.property.Property;
import lorviDex.property2.FloatValue;

final class ChannelInputB extends ChannelBase {
    final VintageChannel owner;
    final int index;

    ChannelInputB(VintageChannel owner, BindingFactory[] rawOutputs, ParamContext context, int index) {
        super(rawOutputs, context, null);
        this.owner = owner;
        this.index = index;
    }

    @Override
    public Property<Float> frequency() {
        return null;
    }

    @Override
    public FloatValue createState() {
        // With index 12, state comes from paramSlots[14]; the offset of 2 keeps it apart from a
        // ChannelInputA built with the same index.
        return owner.processor.paramSlots[index + 2];
    }
}
