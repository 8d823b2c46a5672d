/*
 * Specialises the gate for the soul channel's input stage, keeping a back link to its preset and
 * using a Log2048DbScale instance as the section model.
 */
package lorviDex.effects5;

import lorviDex.channel8.ChannelBase;
import lorviDex.range.Context2;
import lorviDex.dynamics2.Gate;
import lorviDex.meterscale.Log2048DbScale;

final class SoulChannelProcessor extends Gate {
    final SoulChannelPreset parent;
    SoulChannelProcessor(SoulChannelPreset p, ChannelBase c) { super(c); parent = p; }
    @Override public Context2 createModel() { return new Log2048DbScale(); }
}
