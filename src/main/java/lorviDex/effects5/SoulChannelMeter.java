/*
 * Specialises the limiter ratio section for the soul channel: it keeps a link back to its preset
 * and supplies a Log2048DbScale instance as its model.
 */
package lorviDex.effects5;

import lorviDex.channel8.ChannelBase;
import lorviDex.range.Context2;
import lorviDex.dynamics.LimiterRatioSection;
import lorviDex.meterscale.Log2048DbScale;

final class SoulChannelMeter extends LimiterRatioSection {
    final SoulChannelPreset parent;
    SoulChannelMeter(SoulChannelPreset p, ChannelBase c) { super(c, 22); parent = p; }
    @Override public Context2 createModel() { return new Log2048DbScale(); }
}
