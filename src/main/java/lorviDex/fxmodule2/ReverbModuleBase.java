/*
 * Holds the six reverb properties that ReverbAlgorithmModule fills in initParams. getParameters
 * lists them in slot order 0 to 5, and every subclass reports the Reverb category.
 */
package lorviDex.fxmodule2;

import lorviDex.fx.EffectBank;
import lorviDex.fx.EffectModule;
import lorviDex.property.Property;

public abstract class ReverbModuleBase extends EffectModule {
    public Property<Float> decay;
    public Property<Float> hfDecay;
    public Property<Float> hfSlope;
    public Property<Float> highCut;
    public Property<Float> lowCut;
    public Property<Float> predelay;

    public ReverbModuleBase(EffectBank effectBank) {
        super(effectBank);
    }

    @Override
    public final Property<Float>[] getParameters() {
        // Fields appear as null until initParams has run.
        return new Property[]{this.lowCut, this.highCut, this.predelay, this.decay, this.hfDecay, this.hfSlope};
    }

    @Override
    public final String getCategory() {
        return "Reverb";
    }
}
