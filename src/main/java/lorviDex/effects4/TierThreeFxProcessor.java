package lorviDex.effects4;

import lorviDex.channel.ChannelSource;
import lorviDex.process.ProcessContext;
import lorviDex.property.Property;
import lorviDex.property2.FloatValue;

/**
 * Extends {@link ExtraFxProcessor} with 5 additional tier-three effect types (indices 60–64):
 * Even Channel, Soul Channel, Vintage Channel, Bus Channel, and Mastering Channel.
 * All other effect types are delegated to the parent class.
 */
public final class TierThreeFxProcessor extends ExtraFxProcessor {
    public TierThreeFxProcessor(Property<ChannelSource> input, int index, ProcessContext<?> ctx, FloatValue[] paramSlots) {
        super(input, index, ctx, paramSlots);
    }

    @Override
    @SuppressWarnings("SwitchIntDef")
    public final ChannelSource createModule(int typeIndex) {
        // Types 0 to 59 come from the parent chain, and 60 to 64 are added here. Index 64 is the
        // last typeNames entry and the last index listModules visits, so adding a type means
        // extending both.
        ChannelSource module = super.createModule(typeIndex);
        if (module != null) {
            return module;
        }
        switch (typeIndex) {
            case 60:
                return new lorviDex.effects5.EvenChannelEffect(this);
            case 61:
                return new lorviDex.effects5.SoulChannelPreset(this);
            case 62:
                return new lorviDex.effects5.VintageChannel(this);
            case 63:
                return new lorviDex.effects5.BusChannelPreset(this);
            case 64:
                return new lorviDex.effects5.MasteringChannelEffect(this);
            default:
                return null;
        }
    }
}
