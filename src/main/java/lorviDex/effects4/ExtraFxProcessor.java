package lorviDex.effects4;

import lorviDex.effects5.SpeakerProcessorPreset;
import lorviDex.effects5.TripleDeqEffect;
import lorviDex.effects5.VelvetImager;
import lorviDex.channel.ChannelSource;
import lorviDex.process.ProcessContext;
import lorviDex.property.Property;
import lorviDex.property2.FloatValue;

/**
 * Extends {@link EffectProcessor} with 3 additional effect types (indices 57–59):
 * Velvet Imager, Triple DEQ, and Speaker Processor.
 * All other effect types are delegated to the parent class.
 */
public class ExtraFxProcessor extends EffectProcessor {

    public ExtraFxProcessor(Property<ChannelSource> input, int index, ProcessContext<?> ctx, FloatValue[] paramSlots) {
        super(input, index, ctx, paramSlots);
    }

    @Override
    @SuppressWarnings("SwitchIntDef")
    public ChannelSource createModule(int typeIndex) {
        // The parent builds types 0 to 56 first, and only when it returns null are 57 to 59 tried
        // here. Other indices still return null so a subclass can continue the chain.
        ChannelSource module = super.createModule(typeIndex);
        if (module != null) {
            return module;
        }
        switch (typeIndex) {
            case 57:
                return new VelvetImager(this);
            case 58:
                return new TripleDeqEffect(this);
            case 59:
                return new SpeakerProcessorPreset(this);
            default:
                return null;
        }
    }
}
