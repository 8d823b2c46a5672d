/*
 * Builds a three-stage channel strip from one processor: a limiter, a ParametricEq built with 6,
 * and a maximizer, exposed through public fields set by initParams. It has no parameters of its
 * own. The limiter and maximizer draw state from processor.paramSlots at an offset set by
 * processor.index, and take their on controls from slots 5 and 25.
 */
package lorviDex.effects5;

import lorviDex.dynamics2.Limiter;
import lorviDex.dynamics2.Maximizer;
import lorviDex.effects4.EffectModuleBase;
import lorviDex.effects4.EffectProcessor;
import lorviDex.eq.ParametricEq;
import lorviDex.property.Property;

public final class VintageChannel extends EffectModuleBase {
    public Limiter channelA;
    public ParametricEq channelB;
    public Maximizer channelC;
    public VintageChannel(EffectProcessor processor) {
        super(processor);
    }

    @Override
    public Property<Float>[] getParameters() {
        return new Property[0];
    }

    @Override
    public void initParams() {
        // offset of this processor's state slots
        int base = processor.index * 6;
        // With processor.index 3, base is 18: the limiter input reads paramSlots[18] and the
        // maximizer input reads paramSlots[20].
        channelA = new ChannelUnitA(this, new ChannelInputA(this, processor.rawOutputs, processor.context, base));
        // This dereferences channelA.model right after construction, so the Limiter constructor
        // must leave model set.
        channelA.model.onControl = processor.rawOutputs[5].boolParam(null, 0, 1);
        channelB = new ParametricEq(new ChannelControls(this), 6);
        channelC = new ChannelUnitB(this, new ChannelInputB(this, processor.rawOutputs, processor.context, base));
        channelC.model.onControl = processor.rawOutputs[25].boolParam(null, 0, 1);
    }

    @Override
    public String getName() {
        return "Vintage Channel";
    }

    @Override
    public String getCategory() {
        return "Misc";
    }

    @Override
    public String getIconName() {
        return "wing_fx_ch_vintage_sm";
    }
}
