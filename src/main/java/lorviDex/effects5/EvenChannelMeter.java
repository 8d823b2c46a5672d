/*
 * Specialises LimiterSection for the even channel, passing 23 to the base constructor and building
 * its model on a Log2048DbScale.
 */
package lorviDex.effects5;

import lorviDex.channel8.ChannelBase;
import lorviDex.meterscale.Log2048DbScale;
import lorviDex.dynamics.LimiterSection;
import lorviDex.range.Context2;

final class EvenChannelMeter extends LimiterSection {
    final EvenChannelEffect channel;

    EvenChannelMeter(
        EvenChannelEffect channel,
        ChannelBase params
    ) {
        super(params, 23);
        this.channel = channel;
    }

    @Override
    public final Context2 createModel() {
        return new Log2048DbScale();
    }
}
