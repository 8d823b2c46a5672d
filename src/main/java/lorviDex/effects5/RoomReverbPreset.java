/*
 * Describes a fifteen-control room reverb as an effect module. initParams binds each control to
 * one raw output slot of the owning processor, in order from slot 0 to slot 14. getParameters
 * returns the same properties in that same order. Several ranges come from other classes or are
 * shared with other presets. initParams has to run before getParameters, because until then every
 * field is null and the returned array would hold nulls.
 */
package lorviDex.effects5;

import lorviDex.effects4.EffectModuleBase;
import lorviDex.effects4.EffectProcessor;
import lorviDex.property.Property;
import lorviDex.params.LinearRange;
import lorviDex.params.LogParam;

public final class RoomReverbPreset extends EffectModuleBase {

    private Property<Float> type, size, decay, bassMult, preDelay;
    private Property<Float> lowCut, highCut, modulation, width, diffusion;
    private Property<Float> spin, echoLeft, echoRight, feedLeft, feedRight;

    public RoomReverbPreset(EffectProcessor proc) { super(proc); }

    @Override public void initParams() {
        // The type, modulation and width ranges come from SharedParams, and the pre-delay and cut
        // ranges from HallReverbEffect. Changing those classes changes these controls too.
        type = this.processor.rawOutputs[0].floatParam(new SharedParams.TypeParam());
        size = this.processor.rawOutputs[1].floatParam(new LinearRange("SIZE", 4f, 76f, 0.5f, "m", 1, 0));
        decay = this.processor.rawOutputs[2].floatParam(new LogParam("DECAY", 0.3f, 25f, 100f, " s", 2));
        bassMult = this.processor.rawOutputs[3].floatParam(new LogParam("BASS MULT", 0.25f, 4f, 100f, "", 2));
        preDelay = this.processor.rawOutputs[4].floatParam(new HallReverbEffect.PredelayParam());
        lowCut = this.processor.rawOutputs[5].floatParam(new HallReverbEffect.LoCutParam());
        highCut = this.processor.rawOutputs[6].floatParam(new HallReverbEffect.HiCutParam());
        modulation = this.processor.rawOutputs[7].floatParam(new SharedParams.ModulationParam());
        width = this.processor.rawOutputs[8].floatParam(new SharedParams.WidthParam());
        diffusion = this.processor.rawOutputs[9].floatParam(new DiffusionParam());
        spin = this.processor.rawOutputs[10].floatParam(new LinearRange("SPIN", 0, 100, 1f, "", 0, 0));
        // The left and right echo times share one range type and differ only in their label. The
        // same holds for the two feed controls below.
        echoLeft = this.processor.rawOutputs[11].floatParam(new EchoTimeParam("ECHO L"));
        echoRight = this.processor.rawOutputs[12].floatParam(new EchoTimeParam("ECHO R"));
        feedLeft = this.processor.rawOutputs[13].floatParam(new FeedParam("FEED L"));
        feedRight = this.processor.rawOutputs[14].floatParam(new FeedParam("FEED R"));
    }

    /**
     * The array lists the fields in the same order as initParams binds them, so entry i is the
     * property bound to rawOutputs[i].
     */
    @Override public Property<Float>[] getParameters() {
        return new Property[]{type,
                size, decay, bassMult, preDelay, lowCut, highCut,
                modulation, width, diffusion, spin, echoLeft, echoRight,
                feedLeft, feedRight};
    }

    @Override public String getName() { return "Room Reverb"; }
    @Override public String getCategory() { return "Reverb"; }
    @Override public String getIconName() { return "wing_fx_ambi_sm"; }

    /**
     * These public nested ranges can be used by other presets in the package. RotarySpeakerPreset
     * reuses FeedParam for its balance control.
     */
    public static final class DiffusionParam extends LinearRange {
        public DiffusionParam() { super("DIFFUSION", 0, 100, 1f, "", 0, 0); }
    }
    public static final class EchoTimeParam extends LinearRange {
        public EchoTimeParam(String n) { super(n, 0, 1200, 1f, " ms", 0, 0); }
    }
    public static final class FeedParam extends LinearRange {
        public FeedParam(String n) { super(n, -100, 100, 1f, " %", 0, 0.5f); }
    }
}
