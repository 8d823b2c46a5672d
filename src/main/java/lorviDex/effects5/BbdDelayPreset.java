/*
 * Binds a two-control delay module, with delay time on raw output slot 0 and feedback on slot 1.
 * getParameters returns both in that order once initParams has run.
 */
package lorviDex.effects5;

import lorviDex.property.Property;
import lorviDex.range.ConfigurableRange;
import lorviDex.effects4.EffectModuleBase;
import lorviDex.effects4.EffectProcessor;

public final class BbdDelayPreset extends EffectModuleBase {
    private Property<Float> time, feedback;

    public BbdDelayPreset(EffectProcessor eq) {
        super(eq);
    }

    @Override
    public final void initParams() {
        lorviDex.binding2.BindingFactory o = processor.rawOutputs[0];
        ConfigurableRange e = new lorviDex.params.LinearRange("DELAY", 0.0F, 100.0F, 0.1F, " ms", 1, 0.0F);
        // fixed is set on the range before floatParam receives it, so the binding gets an already
        // configured range. The feedback control reuses DelayReverbPreset.PercentParam.
        e.fixed = true;
        time = o.floatParam(e);
        feedback = processor.rawOutputs[1].floatParam(new DelayReverbPreset.PercentParam("FEED"));
    }

    @Override
    public final Property<Float>[] getParameters() {
        return new Property[]{time, feedback};
    }

    @Override
    public final String getName() {
        return "BBD Delay";
    }

    @Override
    public final String getCategory() {
        return "Delay";
    }

    @Override
    public final String getIconName() {
        return "wing_fx_bbd-dl_sm";
    }
}
