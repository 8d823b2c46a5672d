/*
 * Tape Delay effect module in the Delay category. It binds a delay time and three level parameters
 * to raw outputs 0 to 3 and lists them in that order.
 */
package lorviDex.effects5;

import lorviDex.effects4.EffectModuleBase;
import lorviDex.effects4.EffectProcessor;
import lorviDex.params.LinearRange;
import lorviDex.property.Property;
import lorviDex.range.ConfigurableRange;

public final class TapeDelayEffect extends EffectModuleBase {
    private Property<Float> time;
    private Property<Float> sustain;
    private Property<Float> drive;
    private Property<Float> wowFlutter;

    public TapeDelayEffect(EffectProcessor effectProcessor) {
        super(effectProcessor);
    }

    @Override
    public final void initParams() {
        ConfigurableRange range = new LinearRange("TIME", 60.0f, 650.0f, 1.0f, " ms", 0, 0.0f);
        // The fixed flag is set on the TIME range, which spans 60 to 650 ms, before floatParam
        // receives it. The bound property is therefore built from the already configured range.
        range.fixed = true;
        this.time = this.processor.rawOutputs[0].floatParam(range);
        // SUSTAIN, DRIVE and WOW/FLUTTER all use LevelParam, so they share one range shape.
        this.sustain = this.processor.rawOutputs[1].floatParam(new CommonParams.LevelParam("SUSTAIN"));
        this.drive = this.processor.rawOutputs[2].floatParam(new CommonParams.LevelParam("DRIVE"));
        this.wowFlutter = this.processor.rawOutputs[3].floatParam(new CommonParams.LevelParam("WOW/FLUTTER"));
    }

    @Override
    public final Property<Float>[] getParameters() {
        return new Property[]{this.time, this.sustain, this.drive, this.wowFlutter};
    }

    @Override
    public final String getName() {
        return "Tape Delay";
    }

    @Override
    public final String getCategory() {
        return "Delay";
    }

    @Override
    public final String getIconName() {
        return "wing_fx_tape-dl_sm";
    }
}
