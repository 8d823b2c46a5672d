/*
 * Defines a spring reverb with three integer-coded parameters on slots 143 to 145 of
 * config.params. getParameters returns them in that order once initParams has run.
 */
package lorviDex.effects6;

import lorviDex.codec2.Coders;
import lorviDex.fxmodule.ReverbAlgorithm;
import lorviDex.binding2.BindingFactory;
import lorviDex.property.Property;

public final class SpringReverb extends EffectBase
{
    private Property<Float> preDelay;
    private Property<Float> decay;
    private Property<Float> boing;

    public SpringReverb(ReverbAlgorithm algorithm)
    {
        super(algorithm);
    }

    @Override
    public final void initParams()
    {
        BindingFactory preDelayBuilder = this.config.params[143];
        preDelayBuilder.coder = Coders.intCoder;
        this.preDelay = preDelayBuilder.floatParam("Pre Dly", 0.0F, 100.0F, 1.0F, false, " ms", 0, 0.0F);
        BindingFactory decayBuilder = this.config.params[144];
        decayBuilder.coder = Coders.intCoder;
        // Decay runs from 900 to 3780 ms in 60 ms steps, which is (3780 − 900) / 60 = 48 steps.
        this.decay = decayBuilder.floatParam("Decay", 900.0F, 3780.0F, 60.0F, false, " ms", 0, 0.0F);
        BindingFactory boingBuilder = this.config.params[145];
        boingBuilder.coder = Coders.intCoder;
        this.boing = boingBuilder.floatParam("Boing", 0.0F, 99.0F, 1.0F, false, "", 0, 0.0F);
    }

    @Override
    public final Property<Float>[] getParameters()
    {
        // The fields are null until initParams runs.
        return new Property[]{this.preDelay, this.decay, this.boing};
    }

    @Override
    public final String getName()
    {
        return "Spring";
    }

    @Override
    public final String getCategory()
    {
        return "Reverb";
    }
}
