/*
 * Shared parameter set for the reverb variants. initParams binds host slots 1 to 12, and
 * getParameters returns them in slot order, so initParams must run first. The one value that
 * differs per variant is the decay range, which initParams takes from the abstract decayRange
 * hook. Subclasses may append further slots, as the gated reverb does with slot 13; slot 0 is not
 * bound here.
 */
package lorviDex.effect;

import lorviDex.params.FrequencyParam;
import lorviDex.property.Property;

public abstract class ReverbBase extends ModuleBase {
    private Property<Float> predelay;
    private Property<Float> decay;
    private Property<Float> diffusion;
    private Property<Float> hfDamping;
    private Property<Float> lfRolloff;
    private Property<Float> lrBassBoost;
    private Property<Float> erLevel;
    private Property<Float> lrLevel;
    private Property<Float> modDepth;
    private Property<Float> erRolloff;
    private Property<Float> modRate;
    private Property<Float> lfDamping;

    protected ReverbBase(EffectSet effectSet) {
        super(effectSet);
    }

    @Override
    public void initParams() {
        predelay = host.slots[ 1].floatParam("Predelay" ,  0, 300, 1, false, " ms", 0, 0f);
        // decayRange is called during initParams, so a subclass must be able to answer by then. It
        // must return at least two values, minimum first and then maximum, or d[1] throws.
        float[] d = decayRange();
        decay = host.slots[ 2].floatParam("Decay" , d[0], d[1], 0.05f, false, " s", 1, 0f);
        diffusion = host.slots[ 3].floatParam("Diffusion" ,  0,  10, 0.1f, false, "", 0, 0f);
        hfDamping = host.slots[ 4].floatParam(new FrequencyParam(500, 20000, 120, "HF Damping"));
        lfRolloff = host.slots[ 5].floatParam(new FrequencyParam(500, 20000, 120, "LF Rolloff"));
        lrBassBoost = host.slots[ 6].floatParam("LR Bass Boost", -15, 15, 0.1f, false, " dB", 1, 0.5f);
        erLevel = host.slots[ 7].floatParam("ER Level" , -12, 12, 0.1f, false, " dB", 1, 0.5f);
        lrLevel = host.slots[ 8].floatParam("LR Level" , -12, 12, 0.1f, false, " dB", 1, 0.5f);
        modDepth = host.slots[ 9].floatParam("Mod Depth",  0,  1, 0.1f, false, "", 1, 0f);
        erRolloff = host.slots[10].floatParam(new FrequencyParam(500, 20000, 120, "ER Rolloff"));
        modRate = host.slots[11].floatParam("Mod Rate" ,  0, 20, 0.1f, false, " Hz", 1, 0f);
        // This uses the one-argument FrequencyParam, 20 Hz to 20 kHz, whereas the other frequency
        // controls here start at 500 Hz.
        lfDamping = host.slots[12].floatParam(new FrequencyParam("LF Damping"));
    }

    @Override @SuppressWarnings("unchecked")
    public Property<Float>[] getParameters() {
        return new Property[] { predelay, decay, diffusion, hfDamping,
                lfRolloff, lrBassBoost, erLevel, lrLevel, modDepth, erRolloff, modRate,
                lfDamping };
    }

    /**
     * Returns {min, max} decay in seconds. In the shown code, only initParams reads it.
     */
    protected abstract float[] decayRange();

    /** @return the module category */
    @Override
    public final String getCategory() {
        return "Reverb";
    }
}
