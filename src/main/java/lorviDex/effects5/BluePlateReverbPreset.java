/*
 * Binds an eleven-control plate reverb to raw output slots 0 to 10 in assignment order and returns
 * the controls from getParameters in that same order. The ranges mix HallReverbEffect nested types
 * with LinearRange and LogParam instances built here. Some field names differ from their labels:
 * diffusion carries the X-Over control on slot 7, and modSpread carries
 * HallReverbEffect.DiffusionParam on slot 10.
 */
package lorviDex.effects5;

import lorviDex.property.Property;
import lorviDex.params.LinearRange;
import lorviDex.params.LogParam;
import lorviDex.effects4.EffectModuleBase;
import lorviDex.effects4.EffectProcessor;

public final class BluePlateReverbPreset extends EffectModuleBase {
    private Property<Float> predelay, size, decay, bass, damping, loCut, hiCut, diffusion, modDepth, modRate, modSpread;

    public BluePlateReverbPreset(EffectProcessor eq) {
        super(eq);
    }

    @Override
    public final void initParams() {
        predelay = processor.rawOutputs[0].floatParam(new HallReverbEffect.PredelayParam());
        size = processor.rawOutputs[1].floatParam(new lorviDex.params.LinearRange("Size", 2.0F, 100.0F, 1.0F, "", 0, 50.0F));
        decay = processor.rawOutputs[2].floatParam(new LogParam("Decay", 0.2F, 5.0F, 100.0F, " s", 2));
        bass = processor.rawOutputs[3].floatParam(new LogParam("Bass mult", 0.5F, 2.0F, 50.0F, "", 2));
        damping = processor.rawOutputs[4].floatParam(new HallReverbEffect.DampingParam());
        loCut = processor.rawOutputs[5].floatParam(new HallReverbEffect.LoCutParam());
        hiCut = processor.rawOutputs[6].floatParam(new HallReverbEffect.HiCutParam());
        diffusion = processor.rawOutputs[7].floatParam(new LogParam("X-Over", 20.0F, 500.0F, 50.0F, " Hz", 0));

        // Mod depth starts from 1 where Mod speed starts from 0; their other arguments match.
        modDepth = processor.rawOutputs[8].floatParam(new LinearRange("Mod depth", 1, 50, 1, "", 0, 0));
        modRate = processor.rawOutputs[9].floatParam(new LinearRange("Mod speed", 0, 100, 1, "", 0, 0));
        modSpread = processor.rawOutputs[10].floatParam(new HallReverbEffect.DiffusionParam());
    }

    @Override
    public final Property<Float>[] getParameters() {
        // Array position equals slot number, so index 7 here is the X-Over control bound to slot
        // 7.
        return new Property[]{predelay, size, decay, bass, damping, loCut, hiCut, diffusion, modDepth, modRate, modSpread};
    }

    @Override
    public final String getName() {
        return "Blue Plate";
    }

    @Override
    public final String getCategory() {
        return "Reverb";
    }


    @Override
    public final String getIconName() {
        return "wing_fx_bplate_sm";
    }
}
