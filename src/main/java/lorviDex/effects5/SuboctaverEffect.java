/*
 * Suboctaver effect module in the Misc category with three parameters on raw outputs 0 to 2: a
 * RANGE choice and two octave levels. getParameters returns them in output order once initParams
 * has run.
 */
package lorviDex.effects5;

import lorviDex.effects4.EffectModuleBase;
import lorviDex.effects4.EffectProcessor;
import lorviDex.property.Property;

public final class SuboctaverEffect extends EffectModuleBase {
    private Property<Float> range;
    private Property<Float> octave1;
    private Property<Float> octave2;

    public SuboctaverEffect(EffectProcessor effectProcessor) {
        super(effectProcessor);
    }

    @Override
    public final void initParams() {
        // RANGE gets its labels LOW, MID and HIGH as a choice list rather than as a numeric range.
        this.range = this.processor.rawOutputs[0].floatParam(new String[]{"LOW", "MID", "HIGH"}, "RANGE", 0.0f);
        // Both octave levels use the LevelParam range shape and differ only in their label.
        this.octave1 = this.processor.rawOutputs[1].floatParam(new CommonParams.LevelParam("OCTAVE 1"));
        this.octave2 = this.processor.rawOutputs[2].floatParam(new CommonParams.LevelParam("OCTAVE 2"));
    }

    @Override
    public final Property<Float>[] getParameters() {
        return new Property[]{this.range, this.octave1, this.octave2};
    }

    @Override
    public final String getName() {
        return "Suboctaver";
    }

    @Override
    public final String getCategory() {
        return "Misc";
    }

    @Override
    public final String getIconName() {
        return "wing_fx_sub_sm";
    }
}
