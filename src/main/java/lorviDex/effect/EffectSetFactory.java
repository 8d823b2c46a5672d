package lorviDex.effect;

import lorviDex.process.ProcessContext;
import lorviDex.channel2.Channel;
import lorviDex.channel2.ChannelRange;
import lorviDex.channel.ChannelSource;
import lorviDex.effects.EffectRack;
import lorviDex.setup.SetupInfo;
import lorviDex.property.BaseProperty;
import lorviDex.property.Property;

/**
 * Builds four effect sets, passing each its index as cursorIndex so their 31-address blocks do not
 * overlap.
 */
public final class EffectSetFactory extends EffectRack<EffectSet> {

    @Override
    public final ChannelSource createNone(int fxIndex, int setIndex) {
        return null;
    }

    @Override
    public final SetupInfo createSetup(int setIndex, ProcessContext<?> context) {
        // The main-range channel at offset + setIndex supplies the send-side buses. The aux-range
        // channel at the same index supplies input and output.
        SetupInfo setup = new SetupInfo(setIndex, this);
        ChannelRange main = context.layout.fxSends;
        ChannelRange aux = context.layout.fxReturns;
        Channel mc = context.channels[main.offset + setIndex];
        setup.sendBus = mc.sendBus;
        setup.returnBus = mc.sendBus;
        Channel ac = context.channels[aux.offset + setIndex];
        setup.inputBus = ac.inputBus;
        setup.outputBus = ac.outputBus;
        return setup;
    }

    public EffectSetFactory(ProcessContext<?> context) {
        this.properties = new Property[4];
        this.sets = new EffectSet[this.properties.length];
        for (int i = 0; i < this.properties.length; i++) {
            // Holds null until a type is chosen.
            Property<ChannelSource> source = BaseProperty.of(null);
            this.properties[i] = source;
            this.sets[i] = new EffectSet(source, i, context);
        }
    }
}
