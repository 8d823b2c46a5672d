package lorviDex.effects;

import lorviDex.bank.BankChannel;
import lorviDex.channel.ChannelSource;
import lorviDex.process.ProcessContext;
import lorviDex.property.Property;
import lorviDex.property2.FloatValue;
import lorviDex.property2.PeakFloatValue;

/**
 * The effect rack of a console: slots that each hold one effect module, the module's host per
 * slot, four peak meters per slot and the raw values the modules read.
 */
public abstract class EffectRack<M> {
    /**
     * The module each slot holds.
     */
    public Property<ChannelSource>[] slots;
    public M[] modules;
    public PeakFloatValue[] peaks;
    public FloatValue[] values;

    /**
     * The meters and values of one slot.
     */
    public abstract BankChannel createChannel(int slot, ProcessContext<?> context);

    /**
     * A new module of the given type for the slot.
     */
    public abstract ChannelSource createModule(int slot, int type);

    /**
     * How many engines one slot holds; the pages count a slot's engines A, B, ...
     */
    public int slotsPerUnit() {
        return 1;
    }
}
