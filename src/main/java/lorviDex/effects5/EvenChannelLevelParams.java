/*
 * Parameter source for the even channel's meter section, sharing processor outputs and context
 * with the dynamics params but two entries further on in paramSlots.
 */
package lorviDex.effects5;

import lorviDex.channel8.ChannelBase;
import lorviDex.params.ParamContext;
import lorviDex.property.Property;
import lorviDex.binding2.BindingFactory;
import lorviDex.property2.FloatValue;

final class EvenChannelLevelParams extends ChannelBase {
    final EvenChannelEffect channel;
    final int index;

    EvenChannelLevelParams(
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
    public final Property<Float> frequency() {
        return this.channel.level;
    }

    @Override
    public final FloatValue createState() {
        // With processor index 1 the offset is 6, so this reads paramSlots[8].
        return this.channel.processor.paramSlots[this.index + 2];
    }
}
