/*
 * Binds the exciter's seven controls to raw outputs 0 to 6 in initParams and lists them in the
 * same order in getParameters.
 */
package lorviDex.effects5;

import lorviDex.binding2.FloatChoiceProperty;
import lorviDex.effects4.EffectModuleBase;
import lorviDex.effects4.EffectProcessor;
import lorviDex.params.LinearRange;
import lorviDex.property.Property;

/**
 * Exciter with TUNE, PEAK, ZFILL, TIMBRE, HARM, MIX and SOLO parameters.
 */
public final class ExciterEffect extends EffectModuleBase {
    private Property<Float> tune;
    private Property<Float> peak;
    private Property<Float> zfill;
    private Property<Float> timbre;
    private Property<Float> harm;
    private Property<Float> mix;
    private Property<Boolean> solo;

    public ExciterEffect(EffectProcessor fxchannel) {
        super(fxchannel);
    }

    @Override
    public final void initParams() {
        // TUNE uses its own log parameter class, so its value spans 1000 to 10000 and prints as a
        // frequency.
        tune = this.processor.rawOutputs[0].floatParam(new ExciterTuneParam(this, "TUNE", ""));
        peak = this.processor.rawOutputs[1].floatParam(new CommonParams.AmountParam("PEAK"));
        zfill = this.processor.rawOutputs[2].floatParam(new CommonParams.AmountParam("ZFILL"));
        // TIMBRE is the only linear control, running from -50 to 50 around zero.
        timbre = this.processor.rawOutputs[3].floatParam(new LinearRange("TIMBRE", -50.0F, 50.0F, 1.0F, "", 0, 0.0F));
        harm = this.processor.rawOutputs[4].floatParam(new CommonParams.AmountParam("HARM"));
        mix = this.processor.rawOutputs[5].floatParam(new CommonParams.AmountParam("MIX"));
        // SOLO is a Boolean switch, unlike the Float amount controls above it.
        solo = this.processor.rawOutputs[6].boolParam("SOLO");
    }

    @Override
    public final Property<Float>[] getParameters() {
        // Wrapping solo in FloatChoiceProperty lets the Boolean switch sit in the Float property
        // array at its slot position.
        return new Property[]{tune, peak, zfill, timbre, harm, mix, new FloatChoiceProperty(solo)};
    }

    @Override
    public final String getName() {
        return "Exciter";
    }

    @Override
    public final String getCategory() {
        return "Spartial";
    }

    @Override
    public final String getIconName() {
        return "wing_fx_exciter_sm";
    }
}
