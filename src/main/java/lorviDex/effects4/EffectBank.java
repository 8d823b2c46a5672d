package lorviDex.effects4;

import lorviDex.channel.ChannelSource;
import lorviDex.modules.ModuleBank;
import lorviDex.process.ProcessContext;
import lorviDex.property.BaseProperty;
import lorviDex.property.Property;
import lorviDex.property2.FloatValue;
import lorviDex.property2.PeakFloatValue;
import lorviDex.view.BankView;

public final class EffectBank extends ModuleBank<EffectProcessor> {
    public EffectBank(ProcessContext<?> ctx, SlotFactory factory) {
        // There are 96 slots, 16 processors × 6 parameters, matching the 6 * index layout in
        // getParamSlot.
        this.floatValues = new FloatValue[96];
        for (int i = 0; i < this.floatValues.length; ++i) {
            this.floatValues[i] = new FloatValue();
        }
        // There are four peak meters per processor, 16 × 4 = 64.
        this.peakValues = new PeakFloatValue[64];
        for (int i = 0; i < this.peakValues.length; ++i) {
            this.peakValues[i] = new PeakFloatValue();
        }
        Property<ChannelSource>[] properties = this.properties = new Property[16];
        EffectProcessor[] processors = this.processors = new EffectProcessor[properties.length];
        for (int i = 0; i < this.properties.length; ++i) {
            this.properties[i] = BaseProperty.of(null);
            // Every processor gets the same floatValues array and reads only its own six-slot
            // block.
            processors[i] = factory.create(this.properties[i], i, ctx, this.floatValues);
        }
    }

    @Override
    public final BankView createView(int index, ProcessContext<?> context) {
        var view = new BankView(index, this);
        // For example, index 3 starts at slot 18 and takes peaks 12 to 15, since index << 2 is
        // index × 4.
        view.offset = index * 6;
        view.values = this.floatValues;
        view.peakA = this.peakValues[index << 2];
        view.peakB = this.peakValues[(index << 2) + 1];
        view.peakC = this.peakValues[(index << 2) + 2];
        view.peakD = this.peakValues[(index << 2) + 3];
        return view;
    }

    @Override
    public final ChannelSource getModule(int type, int slot) {
        // Always returns null, whatever the type and slot.
        return null;
    }

    public interface SlotFactory {
        EffectProcessor create(Property<ChannelSource> input, int index, ProcessContext<?> ctx, FloatValue[] paramSlots);
    }
}
