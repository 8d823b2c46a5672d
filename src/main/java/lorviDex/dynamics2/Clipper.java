/*
 * Binds a clipper model to the first two parameter slots of the owning dynamics section: a level
 * float and an on/off flag. The level serves both as the threshold and as the only entry of the
 * gain list. The meter uses a 60 dB scale.
 */
package lorviDex.dynamics2;

import lorviDex.channel8.ChannelBase;

public final class Clipper extends lorviDex.channel8.ChannelStrip<ChannelBase> {
    public final lorviDex.property.Property<Float> level;
    public final lorviDex.property.Property<Boolean> enabled;

    Clipper(DynamicsModule channel) {
        super(channel);
        lorviDex.binding2.BindingFactory[] sources = channel.sources;
        level = sources[0].floatParam(new lorviDex.scales.ClipperLevelScale());
        enabled = sources[1].boolParam(null, 0, 1);
    }

    @Override
    public final lorviDex.range.Context2 createModel() {
        return new lorviDex.meterscale.Db60Scale();
    }

    @Override
    public final lorviDex.property.Property<Float> getThreshold() {
        return level;
    }

    @Override
    public final lorviDex.property.Property<Float>[] getGains() {
        return new lorviDex.property.Property[]{level};
    }
}
