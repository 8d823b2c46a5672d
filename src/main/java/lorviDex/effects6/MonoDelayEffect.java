/*
 * Delay built on DelayBase that passes slot 157 to addTimeParams and binds its own five controls
 * at slots 160 to 164. Lo-Cut and Hi-Cut use doubleCoder with a FrequencyParam from 20 to 20000,
 * and the ducker and pan values use intCoder. getParameters returns eight entries, inherited time,
 * timeFactor and feedback first, and it depends on initParams having assigned them.
 */
package lorviDex.effects6;

import lorviDex.codec2.Coders;
import lorviDex.fxmodule.ReverbAlgorithm;
import lorviDex.binding2.BindingFactory;
import lorviDex.property.Property;
import lorviDex.params.FrequencyParam;

public final class MonoDelayEffect extends DelayBase {
    private Property<Float> loCut;
    private Property<Float> hiCut;
    private Property<Float> duckerLevel;
    private Property<Float> duckerThreshold;
    private Property<Float> pan;

    public MonoDelayEffect(ReverbAlgorithm config) {
        super(config);
    }

    @Override
    public final void initParams() {
        super.addTimeParams(157);

        BindingFactory loCut = config.params[160];
        loCut.coder = Coders.doubleCoder;
        this.loCut = loCut.floatParam(new FrequencyParam("Lo-Cut", 20f, 20000f));

        BindingFactory hiCut = config.params[161];
        hiCut.coder = Coders.doubleCoder;
        this.hiCut = hiCut.floatParam(new FrequencyParam("Hi-Cut", 20f, 20000f));

        BindingFactory duckerLevel = config.params[162];
        duckerLevel.coder = Coders.intCoder;
        // The two ducker controls take -18 to 0 and -70 to 0, and both pass 1 as their final
        // argument. Pan below passes 0.5.
        this.duckerLevel = duckerLevel.floatParam("Ducker level", -18f, 0f, 0.5f, false, " dB", 1, 1f);

        BindingFactory duckerThreshold = config.params[163];
        duckerThreshold.coder = Coders.intCoder;
        this.duckerThreshold = duckerThreshold.floatParam("Ducker thr", -70f, 0f, 1f, false, " dB", 0, 1f);

        BindingFactory pan = config.params[164];
        pan.coder = Coders.intCoder;
        // Pan is symmetric, -99 to 99, like the pitch-shift pans.
        this.pan = pan.floatParam("Pan", -99f, 99f, 1f, false, "", 0, 0.5f);
    }

    @Override
    public final Property<Float>[] getParameters() {
        return new Property[] {time, timeFactor, feedback, loCut, hiCut, duckerLevel, duckerThreshold, pan};
    }

    @Override
    public final String getName() {
        return "Mono Delay";
    }
}
