/*
 * Binds fifteen chamber reverb controls to raw output slots 0 to 14 and returns them from
 * getParameters in that order, so array index equals slot number. Some ranges are nested types
 * from HallReverbEffect and RoomReverbPreset, and some are LinearRange and LogParam instances
 * built here. The two echo gains use EchoLGainParam and EchoGGainParam. Some field names differ
 * from what they hold: modRate carries RoomReverbPreset.DiffusionParam, and modSpread carries the
 * SPIN control.
 */
package lorviDex.effects5;

import lorviDex.property.Property;
import lorviDex.params.LinearRange;
import lorviDex.params.LogParam;
import lorviDex.effects4.EffectModuleBase;
import lorviDex.effects4.EffectProcessor;

public final class ChamberReverbPreset extends EffectModuleBase {
    private Property<Float> predelay, size, decay, bass, damping, loCut, hiCut, shape, spread, modRate, modSpread, refLL, refRL, refL, refR;

    public ChamberReverbPreset(EffectProcessor eq) {
        super(eq);
    }

    @Override
    public final void initParams() {
        predelay = processor.rawOutputs[0].floatParam(new HallReverbEffect.PredelayParam());
        size = processor.rawOutputs[1].floatParam(new LinearRange("SIZE", 4.0F, 76.0F, 0.5F, "", 1, 0.0F));
        decay = processor.rawOutputs[2].floatParam(new LogParam("DECAY", 0.3F, 25.0F, 100.0F, " s", 2));
        bass = processor.rawOutputs[3].floatParam(new LogParam("BASS MULT", 0.25F, 4.0F, 100.0F, "", 2));
        damping = processor.rawOutputs[4].floatParam(new HallReverbEffect.DampingParam());
        loCut = processor.rawOutputs[5].floatParam(new HallReverbEffect.LoCutParam());
        hiCut = processor.rawOutputs[6].floatParam(new HallReverbEffect.HiCutParam());
        shape = processor.rawOutputs[7].floatParam(new HallReverbEffect.ShapeParam());

        spread = processor.rawOutputs[8].floatParam(new HallReverbEffect.SpreadParam());
        modRate = processor.rawOutputs[9].floatParam(new RoomReverbPreset.DiffusionParam());
        modSpread = processor.rawOutputs[10].floatParam(new LinearRange("SPIN", 0.0F, 100.0F, 1.0F, "", 0, 0.0F));

        // Slots 11 and 12 hold the left and right echo times and slots 13 and 14 their gains. Both
        // gain ranges receive this preset as owner.
        refLL = processor.rawOutputs[11].floatParam(new LinearRange("ECHO L", 0.0F, 300.0F, 1.0F, " ms", 0, 0.0F));
        refRL = processor.rawOutputs[12].floatParam(new LinearRange("ECHO R", 0.0F, 300.0F, 1.0F, " ms", 0, 0.0F));
        refL = processor.rawOutputs[13].floatParam(new EchoLGainParam(this));
        refR = processor.rawOutputs[14].floatParam(new EchoGGainParam(this));
    }

    @Override
    public final Property<Float>[] getParameters() {
        return new Property[]{predelay, size, decay, bass, damping, loCut, hiCut, shape, spread, modRate, modSpread, refLL, refRL, refL, refR};
    }

    @Override
    public final String getName() {
        return "Chamber Reverb";
    }

    @Override
    public final String getCategory() {
        return "Reverb";
    }

    @Override
    public final String getIconName() {
        return "wing_fx_ambi_sm";
    }
}
