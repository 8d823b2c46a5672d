/*
 * Rotary modulation module. initParams binds host slots 0 to 7 to eight named float parameters,
 * with HF Damping built from a FrequencyParam. getParameters returns them in slot order. The
 * fields stay null until initParams has run.
 */
package lorviDex.effect;

import lorviDex.params.FrequencyParam;
import lorviDex.property.Property;

public final class RotaryEffect extends ModuleBase {

    private Property<Float> rate;
    private Property<Float> depth;
    private Property<Float> acceleration;
    private Property<Float> rateHigh;
    private Property<Float> rateLow;
    private Property<Float> hfDamping;
    private Property<Float> speed;
    private Property<Float> width;

    @Override
    public final void initParams() {
        this.rate = this.host.slots[0].floatParam("Rate", 0.0f, 1.0f, 0.05f, false, " Hz", 1, 0f);
        this.depth = this.host.slots[1].scaledFloatParam("Depth", 0.0f, 10.0f, 0.5f, "", 1, 0f, 0f);
        this.acceleration = this.host.slots[2].floatParam("Acceleration", 0.25f, 0.75f, 0.1f, false, "", 1, 0f);
        this.rateHigh = this.host.slots[3].floatParam("Rate High", 0.1f, 10.0f, 0.1f, false, " Hz", 1, 0f);
        this.rateLow = this.host.slots[4].floatParam("Rate Low", 0.1f, 10.0f, 0.1f, false, " Hz", 1, 0f);
        // Unlike the other slots, HF Damping takes a FrequencyParam object covering 500 to 20000
        // rather than a list of plain arguments.
        this.hfDamping = this.host.slots[5].floatParam(new FrequencyParam(500.0f, 20000.0f, 120.0f, "HF Damping"));
        this.speed = this.host.slots[6].floatParam("Speed", 0.0f, 1.0f, 0.2f, false, "", 1, 0f);
        this.width = this.host.slots[7].floatParam("Width", 0.0f, 0.7f, 0.1f, false, "", 0, 0f);
    }

    @Override
    public final Property<Float>[] getParameters() {
        // The order matches slots 0 to 7, and each call builds a new array.
        return new Property[]{this.rate, this.depth, this.acceleration, this.rateHigh, this.rateLow, this.hfDamping, this.speed, this.width};
    }

    @Override
    public final String getName() {
        return "Rotary";
    }

    @Override
    public final String getCategory() {
        return "Modulation";
    }

    public RotaryEffect(EffectSet host) {
        super(host);
    }
}
