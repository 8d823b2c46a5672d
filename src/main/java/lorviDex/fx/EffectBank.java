/*
 * Base for one bank in the rack: it keeps the bank's index, its parameter bindings and a meter
 * array shared with the other banks, and maps a meter number into this bank's block of that array.
 */
package lorviDex.fx;

import lorviDex.binding.Binding;
import lorviDex.channel.ChannelSource;
import lorviDex.modules.ModuleHost;
import lorviDex.binding2.BindingFactory;
import lorviDex.property.Property;
import lorviDex.property2.FloatValue;

public abstract class EffectBank extends ModuleHost {
    private final int bankIndex;
    private final FloatValue[] slots;
    @Binding
    public final BindingFactory[] params;

    public EffectBank(Property<ChannelSource> property, int i, BindingFactory[] paramValues, FloatValue[] floatValueArr) {
        super(property);
        this.bankIndex = i;
        this.params = paramValues;
        this.slots = floatValueArr;
    }

    // Slots are laid out in blocks of 11 per bank
    @Override
    public final FloatValue getMeter(int i) {
        // Bank 2 asking for meter 3 reads index 25.
        return this.slots[(this.bankIndex * 11) + i];
    }
}
