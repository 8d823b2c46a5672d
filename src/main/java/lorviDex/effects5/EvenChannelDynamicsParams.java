/*
 * Parameter source for the even channel's dynamics section: it shares the processor outputs and
 * context, and takes its state from one entry of the processor's paramSlots.
 */
package lorviDex.effects5;

import lorviDex.channel8.ChannelBase;
import lorviDex.params.ParamContext;
import lorviDex.property.Property;
import lorviDex.binding2.BindingFactory;
import lorviDex.property2.FloatValue;

final class EvenChannelDynamicsParams extends ChannelBase {
    final EvenChannelEffect channel;
    final int index;

    EvenChannelDynamicsParams(
        EvenChannelEffect channel,
        BindingFactory[] slots,
        ParamContext context,
        int index
    ) {
        super(slots, context, null);
        this.channel = channel;
        this.index = index;
    }

    @Override
    public final FloatValue createState() {
        // index is the block offset, so processor index 1 gives offset 6 and this reads
        // paramSlots[6].
        return this.channel.processor.paramSlots[this.index];
    }

    @Override
    public final Property<Float> frequency() {
        return null;
    }
}
