/*
 * Binds the gated reverb's nine controls to raw outputs 0 to 8, reusing HallReverbEffect's
 * predelay, diffusion, lo cut and hi cut parameter classes; getParameters lists them in slot
 * order.
 */
package lorviDex.effects5;

import lorviDex.effects4.EffectModuleBase;
import lorviDex.effects4.EffectProcessor;
import lorviDex.params.LinearRange;
import lorviDex.params.LogParam;
import lorviDex.property.Property;

public final class GatedReverbEffect extends EffectModuleBase {
    private Property<Float> predelay;
    private Property<Float> attack;
    private Property<Float> decay;
    private Property<Float> density;
    private Property<Float> diffusion;
    private Property<Float> spread;
    private Property<Float> loCut;
    private Property<Float> hiCut;
    private Property<Float> hiGain;

    public GatedReverbEffect(EffectProcessor fxchannel) {
        super(fxchannel);
    }

    @Override
    public final void initParams() {
        predelay = processor.rawOutputs[0].floatParam(new HallReverbEffect.PredelayParam());
        attack = processor.rawOutputs[1].floatParam(new LinearRange("ATTACK", 0.0F, 30.0F, 1.0F, "", 0, 0.0F));
        // Shorter than the hall reverb's decay: logarithmic from 0.14 to 1 s, shown with two
        // decimals.
        decay = processor.rawOutputs[2].floatParam(new LogParam("DECAY", 0.14F, 1.0F, 100.0F, " s", 2));
        density = processor.rawOutputs[3].floatParam(new LinearRange("DENSITY", 1.0F, 50.0F, 1.0F, "", 0, 0.0F));
        diffusion = processor.rawOutputs[4].floatParam(new HallReverbEffect.DiffusionParam());
        spread = processor.rawOutputs[5].floatParam(new LinearRange("SPREAD", 0.0F, 100.0F, 1.0F, "", 0, 0.0F));
        // Lo cut keeps the default label from LoCutParam, while hi cut is renamed on the next
        // line.
        loCut = processor.rawOutputs[6].floatParam(new HallReverbEffect.LoCutParam());
        // Uses the named constructor, which skips the 1.0 start value that the no-argument form
        // sets.
        hiCut = processor.rawOutputs[7].floatParam(new HallReverbEffect.HiCutParam("HI FREQ"));
        // HI GAIN only cuts, from -30 to 0 dB, shown with one decimal.
        hiGain = processor.rawOutputs[8].floatParam(new LinearRange("HI GAIN", -30.0F, 0.0F, 0.5F, " dB", 1, 0.0F));
    }

    @Override
    public final Property<Float>[] getParameters() {
        return new Property[]{predelay, attack, decay, density, diffusion, spread, loCut, hiCut, hiGain};
    }

    @Override
    public final String getName() {
        return "Gated Reverb";
    }

    @Override
    public final String getCategory() {
        return "Reverb";
    }

    @Override
    public final String getIconName() {
        return "wing_fx_gated_sm";
    }
}
