/*
 * Binds a gate model to six slots: threshold, ratio, attack and release use dedicated scales, the
 * fifth slot is an on/off flag and the sixth is a GATE/EXP choice. The four floats are exposed
 * through their getters and as the gain list in slot order, while the flag and the choice are left
 * out. The meter uses a 60 dB scale, and createModel is not final.
 */
package lorviDex.dynamics2;

import lorviDex.channel8.ChannelBase;
import lorviDex.scales.GateAttackScale;
import lorviDex.scales.GateRatioScale;
import lorviDex.scales.GateReleaseScale;
import lorviDex.scales.GateThresholdScale;

public class Gate extends lorviDex.channel8.ChannelStrip<ChannelBase> {
    public final lorviDex.property.Property<Float> threshold;
    public final lorviDex.property.Property<Float> ratio;
    public final lorviDex.property.Property<Float> attack;
    public final lorviDex.property.Property<Float> release;
    public final lorviDex.property.Property<Boolean> bypass;
    public final lorviDex.property.Property<Integer> detectMode;

    public Gate(ChannelBase channel) {
        super(channel);
        lorviDex.binding2.BindingFactory[] sources = channel.sources;
        threshold = sources[0].floatParam(new GateThresholdScale());
        ratio = sources[1].floatParam(new GateRatioScale());
        attack = sources[2].floatParam(new GateAttackScale());
        release = sources[3].floatParam(new GateReleaseScale());
        // The flag is built with no label and limits of 0 and 1, as are the Clipper and Expander
        // flags.
        bypass = sources[4].boolParam(null, 0, 1);
        detectMode = sources[5].choiceParam(new String[]{"GATE", "EXP"});
    }

    @Override
    public lorviDex.range.Context2 createModel() {
        return new lorviDex.meterscale.Db60Scale();
    }

    @Override
    public final lorviDex.property.Property<Float> getThreshold() {
        return threshold;
    }

    @Override
    public final lorviDex.property.Property<Float> getAttack() {
        return attack;
    }

    @Override
    public final lorviDex.property.Property<Float> getRelease() {
        return release;
    }

    @Override
    public final lorviDex.property.Property<Float> getRatio() {
        return ratio;
    }

    @Override
    public final lorviDex.property.Property<Float>[] getGains() {
        return new lorviDex.property.Property[]{threshold, ratio, attack, release};
    }
}
