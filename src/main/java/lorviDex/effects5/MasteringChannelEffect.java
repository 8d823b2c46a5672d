/*
 * Builds a mastering chain from nested modules that all share this effect's processor: a tape
 * machine, a SubAirSection driven by MasteringControls, an ultra enhancer and a limiter effect.
 */
package lorviDex.effects5;

import lorviDex.eq.SubAirSection;
import lorviDex.effects4.EffectModuleBase;
import lorviDex.effects4.EffectProcessor;
import lorviDex.property.Property;

public final class MasteringChannelEffect extends EffectModuleBase {
    public TapeMachineEffect compressor;
    public SubAirSection limiter;
    public UltraEnhancerEffect exciter;
    public LimiterEffect stereoWidener;

    public MasteringChannelEffect(EffectProcessor fxchannel) {
        super(fxchannel);
    }

    @Override
    public final void initParams() {
        compressor = new TapeMachineEffect(this.processor, true);
        // Each nested module gets its initParams call here right after construction; nothing else
        // in this class makes that call.
        this.compressor.initParams();
        limiter = new SubAirSection(new MasteringControls(this), false, false, 5);
        exciter = new UltraEnhancerEffect(this.processor, 13, true);
        this.exciter.initParams();
        stereoWidener = new LimiterEffect(this.processor, 25);
        this.stereoWidener.initParams();
    }

    @Override
    public final String getName() {
        return "Mastering Channel";
    }

    @Override
    public final String getCategory() {
        return "Misc";
    }

    @Override
    public final String getIconName() {
        return "wing_fx_ch_master_sm";
    }

    @Override
    public final Property<Float>[] getParameters() {
        // The list is empty; the controls are reached through the public module fields.
        return new Property[0];
    }
}
