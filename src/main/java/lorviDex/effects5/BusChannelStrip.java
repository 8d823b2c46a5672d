/*
 * A Ducker for the bus channel strip that keeps its preset and returns a new Log2048DbScale on
 * every createModel call.
 */
package lorviDex.effects5;

import lorviDex.range.Context2;
import lorviDex.channel8.ChannelBase;
import lorviDex.dynamics2.Ducker;
import lorviDex.meterscale.Log2048DbScale;

final class BusChannelStrip extends Ducker {
    final BusChannelPreset preset;

    BusChannelStrip(BusChannelPreset preset, ChannelBase source) {
        super(source);
        this.preset = preset;
    }

    @Override
    public final Context2 createModel() {
        return new Log2048DbScale();
    }
}
