/*
 * Delay module that binds slots 1 to 4 to two delay times from 10 to 1600 ms, a feedback
 * percentage from 0 to 100 and an HF damping frequency. It leaves slot 0 unbound. getName is the
 * only override here that is not final, while the parameter set is fixed.
 */
package lorviDex.effect;

import lorviDex.params.FrequencyParam;
import lorviDex.property.Property;

public class StereoDelay extends ModuleBase {

    private Property<Float> delay1;
    private Property<Float> delay2;
    private Property<Float> feedback;
    private Property<Float> hfDamping;

    @Override
    public final void initParams() {
        this.delay1 = this.host.slots[1].floatParam("Delay 1", 10.0f, 1600.0f, 4.0f, false, " ms", 0, 0f);
        this.delay2 = this.host.slots[2].floatParam("Delay 2", 10.0f, 1600.0f, 4.0f, false, " ms", 0, 0f);
        this.feedback = this.host.slots[3].floatParam("Feedback", 0.0f, 100.0f, 1.0f, false, " %", 0, 0f);
        this.hfDamping = this.host.slots[4].floatParam(new FrequencyParam(500.0f, 20000.0f, 120.0f, "HF Damping"));
    }

    @Override
    public final Property<Float>[] getParameters() {
        // Fields are null until initParams has run. The order follows slots 1 to 4.
        return new Property[]{this.delay1, this.delay2, this.feedback, this.hfDamping};
    }

    @Override
    public String getName() {
        return "Stereo Delay";
    }

    @Override
    public final String getCategory() {
        return "Delay";
    }

    protected StereoDelay(EffectSet host) {
        super(host);
    }
}
