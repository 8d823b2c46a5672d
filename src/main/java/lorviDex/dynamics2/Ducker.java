/*
 * Binds a ducker model to five slots. Threshold, knee, ratio and level each use their own scale,
 * while the fifth slot uses the section's dB range and is reported as the range property. Only the
 * first four appear in the gain list. createModel is not final, so a subclass may replace the 60
 * dB meter scale.
 */
package lorviDex.dynamics2;

import lorviDex.channel8.ChannelBase;
import lorviDex.scales.DuckerKneeScale;
import lorviDex.scales.DuckerLevelScale;
import lorviDex.scales.DuckerRatioScale;
import lorviDex.scales.DuckerThresholdScale;

public class Ducker extends lorviDex.channel8.ChannelStrip<ChannelBase> {
    public final lorviDex.property.Property<Float> threshold;
    public final lorviDex.property.Property<Float> knee;
    public final lorviDex.property.Property<Float> ratio;
    public final lorviDex.property.Property<Float> level;
    public final lorviDex.property.Property<Float> sidechain;

    public Ducker(ChannelBase channel) {
        super(channel);
        lorviDex.binding2.BindingFactory[] sources = channel.sources;
        threshold = sources[0].floatParam(new DuckerThresholdScale());
        knee = sources[1].floatParam(new DuckerKneeScale());
        ratio = sources[2].floatParam(new DuckerRatioScale());
        level = sources[3].floatParam(new DuckerLevelScale());
        // Unlike the other four, this range comes from the shared config rather than from a
        // dedicated scale.
        sidechain = sources[4].floatParam(channel.config.dbRange);
    }

    @Override
    public final lorviDex.property.Property<Float> getRange() {
        return sidechain;
    }

    @Override
    public lorviDex.range.Context2 createModel() {
        return new lorviDex.meterscale.Db60Scale();
    }

    @Override
    public final lorviDex.property.Property<Float>[] getGains() {
        return new lorviDex.property.Property[]{threshold, knee, ratio, level};
    }
}
