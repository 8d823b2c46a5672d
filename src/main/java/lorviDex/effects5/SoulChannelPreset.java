/*
 * Assembles the soul channel from three composed sections rather than flat parameters. A
 * gate-based processor is fed by SoulInputSource, an equaliser is driven through
 * SoulChannelBindings, and a meter is fed by SoulChannelSource. Both sources read their state from
 * the processor's shared paramSlots at an offset derived from the processor index. The controls
 * live inside these sections, so the flat parameter list stays empty.
 */
package lorviDex.effects5;

import lorviDex.dynamics2.Gate;
import lorviDex.effects4.EffectModuleBase;
import lorviDex.effects4.EffectProcessor;
import lorviDex.eq.MachEq;
import lorviDex.dynamics.LimiterRatioSection;
import lorviDex.property.Property;
import lorviDex.binding2.BindingFactory;

public final class SoulChannelPreset extends EffectModuleBase {

    public Gate soulChannel;
    public MachEq soulBus;
    public LimiterRatioSection soulMeter;

    public SoulChannelPreset(EffectProcessor proc) { super(proc); }

    @Override public void initParams() {
        final BindingFactory[] rawOutputs = this.processor.rawOutputs;
        // first of this processor's entries in paramSlots
        final int base = this.processor.index * 6;

        // The input source reads paramSlots[base] and the channel source reads paramSlots[base +
        // 2]. For processor index 2, base is 12, so they use slots 12 and 14.
        soulChannel = new SoulChannelProcessor(this,
                new SoulInputSource(this, rawOutputs, this.processor.context, base));
        // Slot 6 drives the gate's on switch and slot 21 drives the meter's. Each is attached
        // right after its section is constructed.
        soulChannel.model.onControl = rawOutputs[6].boolParam(null, 0, 1);

        // The equaliser gets its slots, enable and gain through SoulChannelBindings instead of a
        // channel source.
        soulBus = new MachEq(new SoulChannelBindings(this), false, this.processor.context, 8);

        soulMeter = new SoulChannelMeter(this,
                new SoulChannelSource(this, rawOutputs, this.processor.context, base));
        soulMeter.model.onControl = rawOutputs[21].boolParam(null, 0, 1);
    }
    /**
     * Every control belongs to one of the three sections, so no flat parameters are listed.
     */
    @Override public Property<Float>[] getParameters() { return new Property[0]; }
    @Override public String  getName()     { return "Soul Channel"; }
    @Override public String  getCategory() { return "Misc"; }
    @Override public String  getIconName() { return "wing_fx_ch_soul_sm"; }
}
