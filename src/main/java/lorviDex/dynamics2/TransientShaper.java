/*
 * Binds a transient shaper model to the first three slots, threshold, ratio and attack, each with
 * its own scale, and lists all three as gains in slot order. Unlike Gate, this class overrides no
 * threshold, ratio or attack getter. The meter uses a 60 dB scale.
 */
package lorviDex.dynamics2;

import lorviDex.channel8.ChannelBase;
import lorviDex.scales.TransientAttackScale;
import lorviDex.scales.TransientRatioScale;
import lorviDex.scales.TransientThresholdScale;

public final class TransientShaper extends lorviDex.channel8.ChannelStrip<ChannelBase> {
    public final lorviDex.property.Property<Float> threshold;
    public final lorviDex.property.Property<Float> ratio;
    public final lorviDex.property.Property<Float> attack;

    public TransientShaper(ChannelBase channel) {
        super(channel);
        lorviDex.binding2.BindingFactory[] sources = channel.sources;
        threshold = sources[0].floatParam(new TransientThresholdScale());
        ratio = sources[1].floatParam(new TransientRatioScale());
        attack = sources[2].floatParam(new TransientAttackScale());
    }

    @Override
    public final lorviDex.range.Context2 createModel() {
        return new lorviDex.meterscale.Db60Scale();
    }

    @Override
    public final lorviDex.property.Property<Float>[] getGains() {
        return new lorviDex.property.Property[]{threshold, ratio, attack};
    }
}
