/*
 * Maximizer stage of VintageChannel, built over a ChannelInputB with the fixed argument 22, whose
 * createModel returns a new Log2048DbScale on each call.
 */
package lorviDex.effects5;

import lorviDex.channel8.ChannelBase;
import lorviDex.range.Context2;
import lorviDex.dynamics2.Maximizer;
import lorviDex.meterscale.Log2048DbScale;

final class ChannelUnitB extends Maximizer {
    final VintageChannel owner;

    ChannelUnitB(VintageChannel owner, ChannelBase channel) {
        super(channel, 22);
        this.owner = owner;
    }

    @Override
    public Context2 createModel() {
        return new Log2048DbScale();
    }
}
