/*
 * Exposes eight shimmer reverb controls. Each is bound to raw output slots 0 to 7 in order, and
 * getParameters returns them in that order.
 */
package lorviDex.effects5;

import lorviDex.effects4.EffectModuleBase;
import lorviDex.effects4.EffectProcessor;
import lorviDex.property.Property;
import lorviDex.params.LinearRange;
import lorviDex.params.LogParam;

public final class ShimmerReverbPreset extends EffectModuleBase {
    private Property<Float> preDelay, size, decay, loCut, hiCut,
            damping, shimmer, shine;
    public ShimmerReverbPreset(EffectProcessor proc) { super(proc); }
    @Override public void initParams() {
        // Pre-delay and size are linear ranges, while decay and both cut filters below use
        // logarithmic ranges.
        preDelay = this.processor.rawOutputs[0].floatParam(new LinearRange("PRE DLY", 0, 250, 1f, " ms", 0, 0));
        size = this.processor.rawOutputs[1].floatParam(new LinearRange("SIZE", 1, 50, 1f, "", 0, 0));
        decay = this.processor.rawOutputs[2].floatParam(new LogParam("DECAY", 1f, 20f, 100f, " s", 2));
        // The two cut ranges do not overlap: the low cut spans 25 to 250 Hz and the high cut 500
        // to 7000 Hz.
        loCut = this.processor.rawOutputs[3].floatParam(new LogParam("LO CUT", 25f, 250f, 50f, " Hz", 0));
        hiCut = this.processor.rawOutputs[4].floatParam(new LogParam("HI CUT", 500f, 7000f, 50f, " Hz", 0));
        // Damping, shimmer and shine all use the shared level range from BasicParams.
        damping = this.processor.rawOutputs[5].floatParam(new BasicParams.LevelParam("DAMPING"));
        shimmer = this.processor.rawOutputs[6].floatParam(new BasicParams.LevelParam("SHIMMER"));
        shine = this.processor.rawOutputs[7].floatParam(new BasicParams.LevelParam("SHINE"));
    }
    @Override public Property<Float>[] getParameters() {
        return new Property[]{preDelay, size, decay, loCut, hiCut, damping,
                shimmer, shine};
    }
    @Override public String getName() { return "Shimmer Reverb"; }
    @Override public String getCategory() { return "Reverb"; }
    @Override public String getIconName() { return "wing_fx_shimmer_sm"; }
}
