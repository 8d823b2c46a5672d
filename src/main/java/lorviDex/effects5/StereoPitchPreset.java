/*
 * Defines a six-control stereo pitch shifter bound to raw output slots 0 to 5, and getParameters
 * returns the controls in that order. initParams must run first.
 */
package lorviDex.effects5;

import lorviDex.effects4.EffectModuleBase;
import lorviDex.effects4.EffectProcessor;
import lorviDex.property.Property;
import lorviDex.params.LinearRange;

public final class StereoPitchPreset extends EffectModuleBase {
    private Property<Float> semitones, cent, delay, lowCut, highCut, mix;
    public StereoPitchPreset(EffectProcessor proc) { super(proc); }
    @Override public void initParams() {
        // Semitones span one octave either way, and cent adds up to half a semitone in either
        // direction.
        semitones = this.processor.rawOutputs[0].floatParam(new LinearRange("SEMITONES",-12,12, 1f, "", 0, 0));
        cent = this.processor.rawOutputs[1].floatParam(new LinearRange("CENT", -50,50, 1f, "", 0, 0));
        delay = this.processor.rawOutputs[2].floatParam(new LinearRange("DELAY", 0,500, 1f, " ms", 0, 0));
        // The cut filters reuse HallReverbEffect's ranges, and mix uses the shared level range
        // from BasicParams.
        lowCut = this.processor.rawOutputs[3].floatParam(new HallReverbEffect.LoCutParam());
        highCut = this.processor.rawOutputs[4].floatParam(new HallReverbEffect.HiCutParam());
        mix = this.processor.rawOutputs[5].floatParam(new BasicParams.LevelParam("MIX"));
    }
    @Override public Property<Float>[] getParameters() {
        return new Property[]{semitones, cent, delay, lowCut, highCut, mix};
    }
    @Override public String getName() { return "Stereo Pitch"; }
    @Override public String getCategory() { return "Pitch"; }
    @Override public String getIconName() { return "wing_fx_pitch_sm"; }
}
