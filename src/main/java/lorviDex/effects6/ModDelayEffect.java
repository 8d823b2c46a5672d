/*
 * Delay built on DelayBase. addTimeParams receives slot 187, and this class binds its own three
 * controls at slots 190 to 192. getParameters lists the inherited time, timeFactor and feedback
 * first, so initParams must have run before it is called.
 */
package lorviDex.effects6;

import lorviDex.codec2.Coders;
import lorviDex.fxmodule.ReverbAlgorithm;
import lorviDex.binding2.BindingFactory;
import lorviDex.property.Property;
import lorviDex.params.FrequencyParam;

public final class ModDelayEffect extends DelayBase {
    private Property<Float> loCut;
    private Property<Float> hiCut;
    private Property<Float> modDepth;

    public ModDelayEffect(ReverbAlgorithm config) {
        super(config);
    }

    @Override
    public final void initParams() {
        super.addTimeParams(187);

        BindingFactory loCut = config.params[190];
        loCut.coder = Coders.doubleCoder;
        // Both cut filters use doubleCoder with a FrequencyParam from 20 to 20000, while Mod Depth
        // below uses intCoder and plain numbers.
        this.loCut = loCut.floatParam(new FrequencyParam("Lo-Cut", 20f, 20000f));

        BindingFactory hiCut = config.params[191];
        hiCut.coder = Coders.doubleCoder;
        this.hiCut = hiCut.floatParam(new FrequencyParam("Hi-Cut", 20f, 20000f));

        BindingFactory modDepth = config.params[192];
        modDepth.coder = Coders.intCoder;
        this.modDepth = modDepth.floatParam("Mod Depth", 0f, 99f, 1f, false, "", 0, 0.5f);
    }

    @Override
    public final Property<Float>[] getParameters() {
        // Six entries: the three inherited time values, then lo-cut, hi-cut and mod depth.
        return new Property[] {time, timeFactor, feedback, loCut, hiCut, modDepth};
    }

    @Override
    public final String getName() {
        return "Mod Delay";
    }
}
