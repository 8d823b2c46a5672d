/*
 * Defines the Ambience reverb module by binding nine float properties to the first nine slots of
 * its processor's rawOutputs, each with its own parameter description. initParams fills the
 * fields, and getParameters hands them out as one array in the same slot order. That means
 * initParams has to run first: before then every field is null, and so is every array entry. Slots
 * 0 and 4 to 8 take description classes nested in HallReverbEffect instead of ones built here.
 */
package lorviDex.effects5;

import lorviDex.effects4.EffectModuleBase;
import lorviDex.effects4.EffectProcessor;
import lorviDex.params.LinearRange;
import lorviDex.params.LogParam;
import lorviDex.property.Property;

public final class AmbienceReverb extends EffectModuleBase {
    private Property<Float> ambienceMode;
    private Property<Float> size;
    private Property<Float> decay;
    private Property<Float> tailGain;
    private Property<Float> ambienceLowCut;
    private Property<Float> ambienceHighCut;
    private Property<Float> ambienceSpread;
    private Property<Float> ambienceDiffuse;
    private Property<Float> ambienceColor;

    public AmbienceReverb(EffectProcessor processor) {
        super(processor);
    }

    @Override
    public Property<Float>[] getParameters() {
        // Array position equals slot index, from position 0 as slot 0 through position 8 as slot
        // 8, so adding a property means keeping this list and initParams in step.
        return new Property[]{ambienceMode, size, decay, tailGain, ambienceLowCut, ambienceHighCut, ambienceSpread, ambienceDiffuse, ambienceColor};
    }

    @Override
    public void initParams() {
        ambienceMode = processor.rawOutputs[0].floatParam(new HallReverbEffect.PredelayParam());
        size = processor.rawOutputs[1].floatParam(new LinearRange("SIZE", 2.0f, 100.0f, 1.0f, "", 0, 0.0f));
        decay = processor.rawOutputs[2].floatParam(new LogParam("DECAY", 0.2f, 7.3f, 100.0f, " s", 2));
        tailGain = processor.rawOutputs[3].floatParam(new LinearRange("TAIL GAIN", 0.0f, 100.0f, 1.0f, "", 0, 0.0f));
        ambienceLowCut = processor.rawOutputs[4].floatParam(new HallReverbEffect.DampingParam());
        ambienceHighCut = processor.rawOutputs[5].floatParam(new HallReverbEffect.DiffusionParam());
        ambienceSpread = processor.rawOutputs[6].floatParam(new HallReverbEffect.ModSpeedParam());
        ambienceDiffuse = processor.rawOutputs[7].floatParam(new HallReverbEffect.LoCutParam());
        ambienceColor = processor.rawOutputs[8].floatParam(new HallReverbEffect.HiCutParam());
    }

    @Override
    public String getName() {
        return "Ambience";
    }

    @Override
    public String getCategory() {
        return "Reverb";
    }

    @Override
    public String getIconName() {
        return "wing_fx_ambi_sm";
    }
}
