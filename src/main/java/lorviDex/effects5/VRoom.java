/*
 * Defines the V-ROOM reverb module over thirteen processor slots, 0 to 12: eleven float properties
 * and two booleans, freeze on slot 9 and add on slot 12. initParams must run before getParameters,
 * which returns the properties in slot order. It wraps each boolean in a FloatChoiceProperty so
 * the booleans sit in the same array as the float properties. Descriptions come from LinearRange,
 * LogParam and shared classes in HallReverbEffect and DelayReverbPreset.
 */
package lorviDex.effects5;

import lorviDex.binding2.FloatChoiceProperty;
import lorviDex.effects4.EffectModuleBase;
import lorviDex.effects4.EffectProcessor;
import lorviDex.params.LinearRange;
import lorviDex.params.LogParam;
import lorviDex.property.Property;

public final class VRoom extends EffectModuleBase {
    private Property<Float> ambienceMode;
    private Property<Float> size;
    private Property<Float> decay;
    private Property<Float> density;
    private Property<Float> erLevel;
    private Property<Float> loMult;
    private Property<Float> hiMult;
    private Property<Float> diffusion;
    private Property<Float> color;
    private Property<Boolean> freeze;
    private Property<Float> erLeft;
    private Property<Float> erRight;
    private Property<Boolean> add;

    public VRoom(EffectProcessor processor) {
        super(processor);
    }

    @Override
    public Property<Float>[] getParameters() {
        // Each call builds new FloatChoiceProperty wrappers around freeze and add, so positions 9
        // and 12 of the array hold these wrappers and not the fields themselves.
        return new Property[]{ambienceMode, size, decay, density, erLevel, loMult, hiMult, diffusion, color, new FloatChoiceProperty(freeze), erLeft, erRight, new FloatChoiceProperty(add)};
    }

    @Override
    public void initParams() {
        ambienceMode = processor.rawOutputs[0].floatParam(new HallReverbEffect.PredelayParam());
        size = processor.rawOutputs[1].floatParam(new LinearRange("SIZE", 1.0f, 50.0f, 1.0f, "", 0, 0.0f));
        decay = processor.rawOutputs[2].floatParam(new LogParam("DECAY", 0.1f, 20.0f, 100.0f, " s", 2));
        density = processor.rawOutputs[3].floatParam(new LinearRange("DENSITY", 1.0f, 30.0f, 1.0f, "", 0, 0.0f));
        // ER LEVEL reuses DelayReverbPreset.PercentParam with its own label, the same class
        // Vss3Reverb uses for ER PDLY.
        erLevel = processor.rawOutputs[4].floatParam(new DelayReverbPreset.PercentParam("ER LEVEL"));
        loMult = processor.rawOutputs[5].floatParam(new LogParam("LO MULT", 0.1f, 10.0f, 100.0f, "", 2));
        hiMult = processor.rawOutputs[6].floatParam(new LogParam("HI MULT", 0.1f, 10.0f, 100.0f, "", 2));
        diffusion = processor.rawOutputs[7].floatParam(new HallReverbEffect.LoCutParam());
        color = processor.rawOutputs[8].floatParam(new HallReverbEffect.HiCutParam());
        // This boolParam form takes only a label, unlike the boolParam(null, 0, 1) form used for
        // the on slots of VintageChannel and the bypass slot of Vss3Reverb.
        freeze = processor.rawOutputs[9].boolParam("FREEZE");
        // ER LEFT and ER RIGHT share identical range arguments and differ only in label and slot,
        // 10 and 11.
        erLeft = processor.rawOutputs[10].floatParam(new LinearRange("ER LEFT", 0.0f, 200.0f, 1.0f, " ms", 0, 0.0f));
        erRight = processor.rawOutputs[11].floatParam(new LinearRange("ER RIGHT", 0.0f, 200.0f, 1.0f, " ms", 0, 0.0f));
        add = processor.rawOutputs[12].boolParam("ADD");
    }

    @Override
    public String getName() {
        return "V-ROOM";
    }

    @Override
    public String getCategory() {
        return "Reverb";
    }

    @Override
    public String getIconName() {
        return "wing_fx_v-room_sm";
    }
}
