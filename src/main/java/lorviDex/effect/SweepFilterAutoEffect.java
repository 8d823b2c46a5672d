/*
 * Sweep filter that also binds slots 9 and 10 to an auto upper gain and an auto lower gain, each
 * from -80 to 0 dB, and appends them after the base parameters.
 */
package lorviDex.effect;

import lorviDex.property.Property;
import lorviDex.util.CollectionUtils;

public final class SweepFilterAutoEffect extends SweepFilter {

    private Property<Float> autoUpperGain;
    private Property<Float> autoLowerGain;

    @Override
    public final void initParams() {
        // Binds the base slots first, so the two extra slots are added on top of the parameters
        // set up in SweepFilter.
        super.initParams();
        this.autoUpperGain = this.host.slots[9].floatParam("Auto Upper Gain", -80.0f, 0.0f, 0.5f, false, " dB", 1, 0f);
        this.autoLowerGain = this.host.slots[10].floatParam("Auto Lower Gain", -80.0f, 0.0f, 0.5f, false, " dB", 1, 0f);
    }

    @Override
    public final Property<Float>[] getParameters() {
        return CollectionUtils.concat(super.getParameters(), new Property[]{this.autoUpperGain, this.autoLowerGain});
    }

    @Override
    public final String getName() {
        return "Sweep Filter Auto";
    }

    protected SweepFilterAutoEffect(EffectSet host) {
        super(host);
    }
}
