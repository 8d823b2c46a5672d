/*
 * Builds sixteen effect processors that share one array of 96 FloatValues (six per slot) and one
 * array of 64 peak values (four per slot). The constructor creates each slot's input property and
 * passes it to the SlotFactory, together with the slot number, the context and the shared value
 * array. createChannel then points a BankChannel at the matching part of that same storage.
 */
package lorviDex.effects4;

import lorviDex.channel.ChannelSource;
import lorviDex.effects.EffectRack;
import lorviDex.process.ProcessContext;
import lorviDex.property.BaseProperty;
import lorviDex.property.Property;
import lorviDex.property2.FloatValue;
import lorviDex.property2.PeakFloatValue;
import lorviDex.bank.BankChannel;

public final class EffectBank extends EffectRack<EffectProcessor> {
    public EffectBank(ProcessContext<?> ctx, SlotFactory factory) {
        this.values = new FloatValue[96];
        for (int i = 0; i < this.values.length; ++i) {
            this.values[i] = new FloatValue();
        }
        this.peaks = new PeakFloatValue[64];
        for (int i = 0; i < this.peaks.length; ++i) {
            this.peaks[i] = new PeakFloatValue();
        }
        Property<ChannelSource>[] properties = this.slots = new Property[16];
        EffectProcessor[] processors = this.modules = new EffectProcessor[properties.length];
        for (int i = 0; i < this.slots.length; ++i) {
            this.slots[i] = BaseProperty.of(null);
            processors[i] = factory.create(this.slots[i], i, ctx, this.values);
        }
    }

    @Override
    public final BankChannel createChannel(int index, ProcessContext<?> context) {
        var view = new BankChannel(index, this);
        view.valueOffset = index * 6;
        view.values = this.values;
        view.firstPeak = this.peaks[index << 2];
        view.secondPeak = this.peaks[(index << 2) + 1];
        view.thirdPeak = this.peaks[(index << 2) + 2];
        view.fourthPeak = this.peaks[(index << 2) + 3];
        return view;
    }

    @Override
    public final ChannelSource createModule(int slot, int type) {
        return null;
    }

    public interface SlotFactory {
        EffectProcessor create(Property<ChannelSource> input, int index, ProcessContext<?> ctx, FloatValue[] paramSlots);
    }
}
