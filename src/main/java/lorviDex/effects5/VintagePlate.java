/*
 * Defines the Vintage Plate module from four float properties on slots 0 to 3, filled by
 * initParams and returned in that slot order by getParameters. Until initParams runs, every field,
 * and so every array entry, is null.
 */
package lorviDex.effects5;

import lorviDex.effects4.EffectModuleBase;
import lorviDex.effects4.EffectProcessor;
import lorviDex.params.LinearRange;
import lorviDex.params.LogParam;
import lorviDex.property.Property;

public final class VintagePlate extends EffectModuleBase {
    private Property<Float> preDelay;
    private Property<Float> decay;
    private Property<Float> diffusion;
    private Property<Float> color;

    public VintagePlate(EffectProcessor processor) {
        super(processor);
    }

    @Override
    public Property<Float>[] getParameters() {
        return new Property[]{preDelay, decay, diffusion, color};
    }

    @Override
    public void initParams() {
        preDelay = processor.rawOutputs[0].floatParam(new LinearRange("PRE DLY", 0.0f, 250.0f, 1.0f, " ms", 0, 0.0f));
        decay = processor.rawOutputs[1].floatParam(new LogParam("DECAY", 1.0f, 6.0f, 100.0f, " s", 2));
        // The diffusion slot takes the shared HallReverbEffect.LoCutParam description, the same
        // class that VRoom and VintageReverb bind to their diffusion slots.
        diffusion = processor.rawOutputs[2].floatParam(new HallReverbEffect.LoCutParam());
        color = processor.rawOutputs[3].floatParam(new LinearRange("COLOR", -20.0f, 20.0f, 1.0f, "", 0, 0.0f));
    }

    @Override
    public String getName() {
        return "Vintage Plate";
    }

    @Override
    public String getCategory() {
        return "Reverb";
    }

    @Override
    public String getIconName() {
        return "wing_fx_v-plate_sm";
    }
}
