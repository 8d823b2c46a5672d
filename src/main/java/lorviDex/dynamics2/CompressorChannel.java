/*
 * Builds the gate-style parameter set for the section's first two models from seven consecutive
 * slots, taking their ranges from the section's config. The enabled flag is the section's on
 * control, and the level is a standalone value that is not bound to a slot. The ratio is a
 * five-way choice that is reported to callers as a float. The nested variant builds exactly the
 * same bindings as a separate type.
 */
package lorviDex.dynamics2;

import lorviDex.channel8.ChannelBase;

public class CompressorChannel extends org.dranevik.mixingstation.core.data.console.channels.items.GateData {
    public final lorviDex.channel8.ChannelBase owner;
    public final lorviDex.property.Property<Float> makeup;
    public final lorviDex.property.Property<Integer> ratioSelector;

    public CompressorChannel(ChannelBase channel) {
        super(channel.createState());
        reduction.owner = new lorviDex.meterscale.Db60Scale();
        owner = channel;
        enabled = channel.onControl;
        level = new lorviDex.property2.FloatValue();
        lorviDex.binding2.BindingFactory[] sources = channel.sources;
        threshold = sources[0].floatParam(channel.config.orderRange);
        range = sources[1].floatParam(channel.config.mixRange);
        attack = sources[2].floatParam(channel.config.releaseRange);
        hold = sources[3].floatParam(channel.config.holdRange);
        release = sources[4].floatParam(channel.config.knobRange);
        makeup = sources[5].floatParam(channel.config.holdRange);
        ratioSelector = sources[6].choiceParam("Ratio", new String[]{"1:1.5", "1:2", "1:3", "1:4", "gate"});
    }

    @Override
    public final lorviDex.property.Property<Float> getRatio() {
        return new lorviDex.binding2.IntFloatConverter(ratioSelector);
    }

    public static final class CompressorChannelVariant extends CompressorChannel {
        public CompressorChannelVariant(DynamicsModule channel) {
            super(channel);
        }
    }
}
