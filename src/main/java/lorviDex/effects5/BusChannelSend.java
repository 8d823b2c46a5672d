/*
 * A NoiseGateSection for the bus channel send that keeps its preset and returns a new
 * Log2048DbScale on every createModel call.
 */
package lorviDex.effects5;

import lorviDex.range.Context2;
import lorviDex.channel8.ChannelBase;
import lorviDex.dynamics.NoiseGateSection;
import lorviDex.meterscale.Log2048DbScale;

final class BusChannelSend extends NoiseGateSection {
    final BusChannelPreset preset;

    BusChannelSend(BusChannelPreset preset, ChannelBase source) {
        super(source, 16);
        this.preset = preset;
    }

    @Override
    public final Context2 createModel() {
        return new Log2048DbScale();
    }
}
