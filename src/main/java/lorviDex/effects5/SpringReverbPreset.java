/*
 * Defines a four-control spring reverb whose properties bind to raw output slots 0 to 3 and come
 * back from getParameters in that same order. initParams must run first, or the array holds nulls.
 */
package lorviDex.effects5;

import lorviDex.effects4.EffectModuleBase;
import lorviDex.effects4.EffectProcessor;
import lorviDex.property.Property;
import lorviDex.params.LinearRange;
import lorviDex.params.LogParam;

public final class SpringReverbPreset extends EffectModuleBase {
    private Property<Float> decay, density, low, high;
    public SpringReverbPreset(EffectProcessor proc) { super(proc); }
    @Override public void initParams() {
        // Decay is the only logarithmic control, spanning 1.5 to 6 seconds. Density, low and high
        // are linear ranges that all start at 1.
        decay = this.processor.rawOutputs[0].floatParam(new LogParam("DECAY", 1.5f, 6f, 100f, " s", 2));
        density = this.processor.rawOutputs[1].floatParam(new LinearRange("DENSITY", 1, 30, 1f, "", 0, 0));
        low = this.processor.rawOutputs[2].floatParam(new LinearRange("LOW", 1, 50, 1f, "", 0, 0));
        high = this.processor.rawOutputs[3].floatParam(new LinearRange("HIGH", 1, 50, 1f, "", 0, 0));
    }
    @Override public Property<Float>[] getParameters() {
        return new Property[]{decay, density, low, high};
    }
    @Override public String getName() { return "Spring Reverb"; }
    @Override public String getCategory() { return "Reverb"; }
    @Override public String getIconName() { return "wing_fx_spring_sm"; }
}
