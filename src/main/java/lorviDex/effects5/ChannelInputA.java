/*
 * Channel input for the limiter stage of VintageChannel, whose state is one of the processor's
 * paramSlots, picked by the index given at construction.
 */
package lorviDex.effects5;

import lorviDex.channel8.ChannelBase;
import lorviDex.binding2.BindingFactory;
import lorviDex.params.ParamContext;
import lorviDex.property.Property;
import lorviDex.property2.FloatValue;

final class ChannelInputA extends ChannelBase {
    final VintageChannel owner;
    final int index;

    ChannelInputA(VintageChannel owner, BindingFactory[] rawOutputs, ParamContext context, int index) {
        super(rawOutputs, context, null);
        this.owner = owner;
        this.index = index;
    }

    @Override
    public Property<Float> frequency() {
        return null;
    }

    /**
     * Returns the stored slot object itself, so state written through it lands in
     * processor.paramSlots at position index.
     */
    @Override
    public FloatValue createState() {
        return owner.processor.paramSlots[index];
    }
}
