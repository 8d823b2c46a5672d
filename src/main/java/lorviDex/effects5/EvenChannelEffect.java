/*
 * Assembles the even channel from a dynamics, an EQ and a meter section plus a level property, all
 * bound to the same processor's raw outputs.
 */
package lorviDex.effects5;

import lorviDex.dynamics2.Expander;
import lorviDex.eq.EqSection;
import lorviDex.effects4.EffectModuleBase;
import lorviDex.effects4.EffectProcessor;
import lorviDex.dynamics.LimiterSection;
import lorviDex.property.Property;

public final class EvenChannelEffect extends EffectModuleBase {
    public Expander dynamics;
    public EqSection filter;
    public LimiterSection meter;
    Property<Float> level;

    public EvenChannelEffect(EffectProcessor fxchannel) {
        super(fxchannel);
    }

    @Override
    public final void initParams() {
        // each processor uses a block of six parameter slots
        int offset = processor.index * 6;
        // Dynamics and meter get separate params objects over the same offset; dynamics reads
        // paramSlots[offset] and the level params read paramSlots[offset + 2].
        dynamics = new EvenChannelDynamics(this,
            new EvenChannelDynamicsParams(this, processor.rawOutputs, processor.context, offset));
        // Set after construction, so the Expander carries the slot-6 switch only once this line
        // has run.
        dynamics.model.onControl = processor.rawOutputs[6].boolParam(null, 0, 1);
        filter = new EqSection(new EvenChannelControls(this), 8);
        meter = new EvenChannelMeter(this,
            new EvenChannelLevelParams(this, processor.rawOutputs, processor.context, offset));
        // Assigned last: EvenChannelLevelParams.frequency reads this field on each call and
        // returns null until here.
        level = processor.rawOutputs[32].floatParam(processor.context.levelType);
    }

    @Override
    public final String getName() {
        return "Even Channel";
    }

    @Override
    public final String getCategory() {
        return "Misc";
    }

    @Override
    public final String getIconName() {
        return "wing_fx_ch_even_sm";
    }

    @Override
    public final Property<Float>[] getParameters() {
        // The list is empty; the controls are reached through the section fields instead.
        return new Property[0];
    }
}
