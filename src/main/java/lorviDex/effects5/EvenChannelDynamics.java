/*
 * Adapts the generic Expander to the even channel, building its model on a Log2048DbScale and
 * keeping a back reference to the owning effect.
 */
package lorviDex.effects5;

import lorviDex.channel8.ChannelBase;
import lorviDex.meterscale.Log2048DbScale;
import lorviDex.dynamics2.Expander;
import lorviDex.range.Context2;

final class EvenChannelDynamics extends Expander {
    final EvenChannelEffect channel;

    EvenChannelDynamics(
        EvenChannelEffect channel,
        ChannelBase params
    ) {
        super(params);
        this.channel = channel;
    }

    @Override
    public final Context2 createModel() {
        return new Log2048DbScale();
    }
}
