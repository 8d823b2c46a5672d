/*
 * Binds seventeen concert reverb controls to raw output slots 0 to 16 and returns them from
 * getParameters in slot order. Shared ranges come from HallReverbEffect and RoomReverbPreset. The
 * reflection gains use ReflLGainParam and ReflRGainParam with this preset as owner, and the other
 * ranges are LinearRange or LogParam instances built inline. Field declaration order differs from
 * slot order: modRate is slot 9 and modDepth is slot 10, and getParameters follows the slots.
 */
package lorviDex.effects5;

import lorviDex.property.Property;
import lorviDex.params.LinearRange;
import lorviDex.params.LogParam;
import lorviDex.effects4.EffectModuleBase;
import lorviDex.effects4.EffectProcessor;

public final class ConcertReverbPreset extends EffectModuleBase {
    private Property<Float> predelay, size, decay, bass, damping, loCut, hiCut, shape, spread, modDepth, modRate, refLL, refRL, refL, refR, revSpin, chorusVal;

    public ConcertReverbPreset(EffectProcessor eq) {
        super(eq);
    }

    @Override
    public final void initParams() {
        predelay = processor.rawOutputs[0].floatParam(new HallReverbEffect.PredelayParam());
        size = processor.rawOutputs[1].floatParam(new LinearRange("SIZE", 20.0F, 76.0F, 0.5F, "", 1, 0.0F));
        decay = processor.rawOutputs[2].floatParam(new LogParam("DECAY", 0.3F, 29.0F, 50.0F, " s", 2));
        bass = processor.rawOutputs[3].floatParam(new LogParam("BASS MULT", 0.25F, 4.0F, 100.0F, "", 2));
        damping = processor.rawOutputs[4].floatParam(new HallReverbEffect.DampingParam());
        loCut = processor.rawOutputs[5].floatParam(new HallReverbEffect.LoCutParam());
        hiCut = processor.rawOutputs[6].floatParam(new HallReverbEffect.HiCutParam());
        shape = processor.rawOutputs[7].floatParam(new LinearRange("SHAPE", 0.0F, 50.0F, 1.0F, "", 0, 0.0F));
        spread = processor.rawOutputs[8].floatParam(new HallReverbEffect.SpreadParam());
        modRate = processor.rawOutputs[9].floatParam(new RoomReverbPreset.DiffusionParam());
        modDepth = processor.rawOutputs[10].floatParam(new LinearRange("DEPTH", 1.0F, 16.0F, 1.0F, "", 0, 0.0F));
        // The left and right reflection times share the RoomReverbPreset.EchoTimeParam type and
        // differ only in label.
        refLL = processor.rawOutputs[11].floatParam(new RoomReverbPreset.EchoTimeParam("REFL L"));
        refRL = processor.rawOutputs[12].floatParam(new RoomReverbPreset.EchoTimeParam("REFL R"));
        refL = processor.rawOutputs[13].floatParam(new ReflLGainParam(this));
        refR = processor.rawOutputs[14].floatParam(new ReflRGainParam(this));
        // SPIN and CHORUS take the last two slots. A control added later would need slot 17 and a
        // matching entry at the end of getParameters to keep index equal to slot.
        revSpin = processor.rawOutputs[15].floatParam(new LinearRange("SPIN", 0.0F, 100.0F, 1.0F, "", 0, 0.0F));
        chorusVal = processor.rawOutputs[16].floatParam(new LinearRange("CHORUS", 0.0F, 100.0F, 1.0F, "", 0, 0.0F));
    }

    @Override
    public final Property<Float>[] getParameters() {
        return new Property[]{predelay, size, decay, bass, damping, loCut, hiCut, shape, spread, modRate, modDepth, refLL, refRL, refL, refR, revSpin, chorusVal};
    }

    @Override
    public final String getName() {
        return "Concert Reverb";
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
