/*
 * Effect rack of four EffectSets, each built around its own source property that starts null.
 * createChannel builds a bank channel for a set from the mains channel and the fx return channel
 * at the set's index. createModule always returns null.
 */
package lorviDex.effect;

import lorviDex.process.ProcessContext;
import lorviDex.channel2.Channel;
import lorviDex.channel2.ChannelRange;
import lorviDex.channel.ChannelSource;
import lorviDex.effects.EffectRack;
import lorviDex.bank.BankChannel;
import lorviDex.property.BaseProperty;
import lorviDex.property.Property;

public final class EffectSetFactory extends EffectRack<EffectSet> {

    @Override
    public final ChannelSource createModule(int setIndex, int fxIndex) {
        return null;
    }

    @Override
    public final BankChannel createChannel(int setIndex, ProcessContext<?> context) {
        BankChannel setup = new BankChannel(setIndex, this);
        ChannelRange main = context.layout.mains;
        ChannelRange aux = context.layout.fxReturns;
        // setIndex is added to each range's offset, so set i uses the i-th mains channel and the
        // i-th fx return channel, and it must be below both counts. The first and second peaks
        // both take the mains send bus.
        Channel mc = context.channels[main.offset + setIndex];
        setup.firstPeak = mc.sendBus;
        setup.secondPeak = mc.sendBus;
        Channel ac = context.channels[aux.offset + setIndex];
        setup.thirdPeak = ac.inputBus;
        setup.fourthPeak = ac.outputBus;
        return setup;
    }

    public EffectSetFactory(ProcessContext<?> context) {
        // Each slot property is passed to its EffectSet as that set's source, with cursor index i.
        this.slots = new Property[4];
        this.modules = new EffectSet[this.slots.length];
        for (int i = 0; i < this.slots.length; i++) {
            Property<ChannelSource> source = BaseProperty.of(null);
            this.slots[i] = source;
            this.modules[i] = new EffectSet(source, i, context);
        }
    }
}
