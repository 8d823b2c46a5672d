/*
 * Defines the Vintage Reverb module over nine slots: seven float properties on slots 0 to 6 and
 * two booleans, output and transformer, on slots 7 and 8. The fields are public and stay null
 * until initParams runs. getParameters returns all nine in slot order and wraps each boolean in a
 * new FloatChoiceProperty on every call.
 */
package lorviDex.effects5;

import lorviDex.binding2.FloatChoiceProperty;
import lorviDex.effects4.EffectModuleBase;
import lorviDex.effects4.EffectProcessor;
import lorviDex.params.LinearRange;
import lorviDex.params.LogParam;
import lorviDex.property.Property;

public final class VintageReverb extends EffectModuleBase {
    public Property<Float> predelay;
    public Property<Float> decay;
    public Property<Float> loMulti;
    public Property<Float> hiMulti;
    public Property<Float> modulate;
    public Property<Float> diffusion;
    public Property<Float> hiCut;
    public Property<Boolean> output;
    public Property<Boolean> transformer;
    public VintageReverb(EffectProcessor processor) {
        super(processor);
    }
    @Override
    public Property<Float>[] getParameters() {
        return new Property[]{predelay, decay, loMulti, hiMulti, modulate, diffusion, hiCut, new FloatChoiceProperty(output), new FloatChoiceProperty(transformer)};
    }

    @Override
    public void initParams() {
        predelay = processor.rawOutputs[0].floatParam(new LinearRange("Predelay", 0.0f, 120.0f, 1.0f, " ms", 0, 0.0f));
        // Decay is a LinearRange here, while the other reverbs in this package give decay a
        // LogParam.
        decay = processor.rawOutputs[1].floatParam(new LinearRange("Decay", 0.4f, 4.5f, 0.05f, " s", 2, 0.0f));
        loMulti = processor.rawOutputs[2].floatParam(new LogParam("Lo multi", 0.5f, 2.0f, 50.0f, "", 2));
        hiMulti = processor.rawOutputs[3].floatParam(new LogParam("Hi multi", 0.25f, 0.67f, 50.0f, "", 2));
        modulate = processor.rawOutputs[4].floatParam(new LinearRange("Modulate", 0.0f, 100.0f, 1.0f, " %", 0, 0.0f));
        diffusion = processor.rawOutputs[5].floatParam(new HallReverbEffect.LoCutParam());
        // The hi cut slot uses VintageHiCutParam, which is handed this module as its owner and
        // displays its value as a frequency through StringCodec.
        hiCut = processor.rawOutputs[6].floatParam(new VintageHiCutParam(this, "Hi cut", ""));
        output = processor.rawOutputs[7].boolParam("OUTPUT");
        transformer = processor.rawOutputs[8].boolParam("TRANSFORMER");
    }

    @Override
    public String getName() {
        return "Vintage Reverb";
    }

    @Override
    public String getCategory() {
        return "Reverb";
    }

    @Override
    public String getIconName() {
        return "wing_fx_v-rev_sm";
    }
}
