/*
 * Sub Monster effect module in the Misc category. initParams binds seven float parameters to raw
 * outputs 0 through 6 of the processor: a mix percentage, a mix frequency and five band
 * percentages. getParameters returns them in that same order. initParams has to run first, because
 * until then every field is null and getParameters would return an array of nulls.
 */
package lorviDex.effects5;

import lorviDex.effects4.EffectModuleBase;
import lorviDex.effects4.EffectProcessor;
import lorviDex.params.LinearRange;
import lorviDex.property.Property;

public final class SubMonsterEffect extends EffectModuleBase {
    private Property<Float> mix;
    private Property<Float> mixFrequency;
    private Property<Float> band1;
    private Property<Float> band2;
    private Property<Float> band3;
    private Property<Float> band4;
    private Property<Float> band5;

    public SubMonsterEffect(EffectProcessor effectProcessor) {
        super(effectProcessor);
    }

    @Override
    public final void initParams() {
        this.mix = this.processor.rawOutputs[0].floatParam(new LinearRange("Mix", 0.0f, 100.0f, 1.0f, " %", 0, 0.0f));
        // Mix Freq is the only parameter here that does not span 0 to 100; its bounds are 45 and
        // 67.5, with a Hz suffix.
        this.mixFrequency = this.processor.rawOutputs[1].floatParam(new LinearRange("Mix Freq", 45.0f, 67.5f, 0.1f, " Hz", 1, 0.0f));
        this.band1 = this.processor.rawOutputs[2].floatParam(new LinearRange("Band 1", 0.0f, 100.0f, 1.0f, " %", 0, 0.0f));
        this.band2 = this.processor.rawOutputs[3].floatParam(new LinearRange("Band 2", 0.0f, 100.0f, 1.0f, " %", 0, 0.0f));
        this.band3 = this.processor.rawOutputs[4].floatParam(new LinearRange("Band 3", 0.0f, 100.0f, 1.0f, " %", 0, 0.0f));
        this.band4 = this.processor.rawOutputs[5].floatParam(new LinearRange("Band 4", 0.0f, 100.0f, 1.0f, " %", 0, 0.0f));
        this.band5 = this.processor.rawOutputs[6].floatParam(new LinearRange("Band 5", 0.0f, 100.0f, 1.0f, " %", 0, 0.0f));
    }

    @Override
    public final Property<Float>[] getParameters() {
        // Array position matches the raw output index, so entry 2 is Band 1 on output 2.
        return new Property[]{this.mix, this.mixFrequency, this.band1, this.band2, this.band3, this.band4, this.band5};
    }

    @Override
    public final String getName() {
        return "Sub Monster";
    }

    @Override
    public final String getCategory() {
        return "Misc";
    }

    @Override
    public final String getIconName() {
        return "wing_fx_sub-m_sm";
    }
}
