/*
 * Delay-category module that binds three controls to host slots 1, 3 and 4 and leaves slots 0 and
 * 2 to others. initParams must run before getParameters, which reads its fields.
 * TapeEchoDelayModule extends this class and changes only the name.
 */
package lorviDex.effect;

import lorviDex.params.FrequencyParam;
import lorviDex.property.Property;

public class MonoReverbModule extends ModuleBase {
    private Property<Float> delayTime;
    private Property<Float> feedback;
    private Property<Float> hfDamping;

    protected MonoReverbModule(EffectSet effectSet) {
        super(effectSet);
    }

    @Override
    public final void initParams() {
        // Delay time spans 10 to 1600 ms in steps of 4.
        delayTime = host.slots[ 1].floatParam("Delay Time"    , 10, 1600, 4, false, " ms", 0, 0f);
        feedback = host.slots[ 3].floatParam("Feedback"     ,  0,    100, 1, false, " %", 0, 0f);
        hfDamping = host.slots[ 4].floatParam(new FrequencyParam(500, 20000, 120, "HF Damping"));
    }

    @Override @SuppressWarnings("unchecked")
    public final Property<Float>[] getParameters() {
        return new Property[] { delayTime, feedback, hfDamping };
    }

    /** @return the effect module name */
    @Override
    public String getName() {
        return "Mono Reverb";
    }

    /** @return the module category */
    @Override
    public final String getCategory() {
        return "Delay";
    }
}
