/*
 * Ultratap Delay effect module in the Delay category with ten parameters on raw outputs 0 to 9.
 * They cover time, repeats, slope, a ratio choice, pre-delay, mode, width, diffusion, and two cut
 * filters taken from HallReverbEffect. getParameters lists them in output order, and these fields
 * and the static ratio table are public.
 */
package lorviDex.effects5;

import lorviDex.effects4.EffectModuleBase;
import lorviDex.effects4.EffectProcessor;
import lorviDex.params.LinearRange;
import lorviDex.property.Property;
import lorviDex.range.ConfigurableRange;

public final class UltratapDelayEffect extends EffectModuleBase {
    /**
     * Holds the nine FACTOR choices as numbers in the same order as the labels. Choice index 3,
     * labelled 3/4, pairs with ratios[3] = 0.75, and index 8 pairs with 2.0.
     */
    public static float[] ratios = new float[]{0.33333334f, 0.5f, 0.6666667f, 0.75f, 1.0f, 1.25f, 1.3333334f, 1.5f, 2.0f};
    public Property<Float> time;
    public Property<Float> repeats;
    public Property<Float> slope;
    public Property<Float> factor;
    public Property<Float> preDelay;
    public Property<Float> mode;
    public Property<Float> width;
    public Property<Float> diffusion;
    public Property<Float> lowCut;
    public Property<Float> highCut;

    public UltratapDelayEffect(EffectProcessor effectProcessor) {
        super(effectProcessor);
    }

    @Override
    public final void initParams() {
        ConfigurableRange range = new LinearRange("TIME", 1.0f, 2000.0f, 1.0f, " ms", 0, 0.0f);
        // TIME spans 1 to 2000 ms and has fixed set on it before floatParam binds it.
        range.fixed = true;
        this.time = this.processor.rawOutputs[0].floatParam(range);
        this.repeats = this.processor.rawOutputs[1].floatParam(new LinearRange("REPEATS", 1.0f, 16.0f, 1.0f, "", 0, 0.0f));
        // SLOPE spans -6 to 6 dB. Along with FACTOR, it is one of the two parameters here given
        // 0.5 as the final argument.
        this.slope = this.processor.rawOutputs[2].floatParam(new LinearRange("SLOPE", -6.0f, 6.0f, 0.1f, " dB", 1, 0.5f));
        this.factor = this.processor.rawOutputs[3].floatParam(new String[]{"1/3", "1/2", "2/3", "3/4", "1", "5/4", "4/3", "3/2", "2"}, "FACTOR", 0.5f);
        this.preDelay = this.processor.rawOutputs[4].floatParam(new LinearRange("PRE DLY", 0.0f, 500.0f, 1.0f, " ms", 0, 0.0f));
        this.mode = this.processor.rawOutputs[5].floatParam(new String[]{"MOVE", "JUMP", "FOCUS", "SPREAD"}, "MODE", 0.0f);
        ConfigurableRange range2 = new RoomReverbPreset.FeedParam("WIDTH");
        // WIDTH reuses the reverb FeedParam, but its value field is set to 0.5 on the range object
        // before floatParam is called with it.
        range2.value = 0.5f;
        this.width = this.processor.rawOutputs[6].floatParam(range2);
        this.diffusion = this.processor.rawOutputs[7].floatParam(new CommonParams.LevelParam("DIFFUSION"));
        this.lowCut = this.processor.rawOutputs[8].floatParam(new HallReverbEffect.LoCutParam());
        this.highCut = this.processor.rawOutputs[9].floatParam(new HallReverbEffect.HiCutParam());
    }

    @Override
    public final Property<Float>[] getParameters() {
        return new Property[]{this.time, this.repeats, this.slope, this.factor, this.preDelay, this.mode, this.width, this.diffusion, this.lowCut, this.highCut};
    }

    @Override
    public final String getName() {
        return "Ultratap Delay";
    }

    @Override
    public final String getCategory() {
        return "Delay";
    }

    @Override
    public final String getIconName() {
        return "wing_fx_tap-dl_sm";
    }
}
