/*
 * Limiter stage of VintageChannel whose createModel supplies a new Log2048DbScale on every call;
 * it keeps its owning VintageChannel in owner.
 */
package lorviDex.effects5;

import lorviDex.channel8.ChannelBase;
import lorviDex.range.Context2;
import lorviDex.dynamics2.Limiter;
import lorviDex.meterscale.Log2048DbScale;

final class ChannelUnitA extends Limiter {
    final VintageChannel owner;

    ChannelUnitA(VintageChannel owner, ChannelBase channel) {
        super(channel);
        this.owner = owner;
    }

    @Override
    public Context2 createModel() {
        return new Log2048DbScale();
    }
}
