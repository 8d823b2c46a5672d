/*
 * Modulated delay module that binds host slots 0 to 6 in the same layout as the flanger. Its delay
 * time spans 60 to 1600 ms instead of 0 to 50, and its feedback is unipolar, 0 to 100 %.
 * initParams must run before getParameters, because the returned array holds the fields that
 * initParams sets. The waveform list comes from TremoloModule.
 */
package lorviDex.effect;

import lorviDex.binding2.IntFloatConverter;
import lorviDex.params.FrequencyParam;
import lorviDex.property.Property;

public final class ModDelayModule extends ModuleBase {
    private Property<Float> rate;
    private Property<Float> depth;
    private Property<Float> delayTime;
    private Property<Integer> waveform;
    private Property<Float> feedback;
    private Property<Float> hfDamping;
    private Property<Float> width;

    protected ModDelayModule(EffectSet effectSet) {
        super(effectSet);
    }

    @Override
    public final void initParams() {
        rate = host.slots[ 0].floatParam("Rate" ,  0.05f,  5, 0.05f, false, " Hz", 1, 0f);
        depth = host.slots[ 1].scaledFloatParam("Depth",  1, 10, 0.5f, "", 1, 0f, 1f / 10f);
        delayTime = host.slots[ 2].floatParam("Delay Time",  60, 1600, 0.1f, false, " ms", 1, 0f);
        waveform = host.slots[ 3].intParam(TremoloModule.waveformChoices());
        feedback = host.slots[ 4].scaledFloatParam("Feedback",  0, 100, 1f, " %", 0, 0.5f, 0f);
        hfDamping = host.slots[ 5].floatParam(new FrequencyParam(500, 20000, 120, "HF Damping"));
        width = host.slots[ 6].floatParam("Width", 0f, 0.7f, 0.1f, false, "", 0, 0f);
    }

    @Override @SuppressWarnings("unchecked")
    public final Property<Float>[] getParameters() {
        // IntFloatConverter wraps the integer waveform property so that all seven controls fit one
        // Property<Float> array in slot order.
        return new Property[] { rate, depth, delayTime,
                new IntFloatConverter(waveform), feedback, hfDamping, width };
    }

    /** @return the effect module name */
    @Override
    public final String getName() {
        return "Mod Delay";
    }

    /** @return the module category */
    @Override
    public final String getCategory() {
        return "Delay";
    }
}
