package lorviDex.channels2;

import lorviDex.channel2.ChannelRange;
import lorviDex.config2.EqConfig;
import lorviDex.config2.InsertConfig;
import lorviDex.dynamics3.MixDynamicsProcessor;
import lorviDex.filter.ParametricEq;
import lorviDex.mix.MixInfo;

import org.dranevik.mixingstation.core.data.console.channels.items.DynamicsData;
import org.dranevik.mixingstation.core.data.console.channels.items.InsertData;

/**
 * Mix buses (/bus/NN): compressor, 6-band EQ with cut bands, sends to the matrices (they follow
 * the buses among the send targets), groups and insert.
 */
final class BusBuilder extends OscBuilder {
    BusBuilder(ChannelFactory factory) {
        super(factory, "/bus/", "Bus");
    }

    @Override
    protected ChannelRange range() {
        return context.layout.buses;
    }

    @Override
    protected DynamicsData createRange() {
        return new MixDynamicsProcessor(this, channel, true);
    }

    @Override
    protected ParametricEq createLevels() {
        return new EqConfig(this, 6, true);
    }

    @Override
    protected lorviDex.channel4.Channel createMix() {
        int matrices = context.layout.matrices.count;
        return new ChannelMix(this, "/mix", true, matrices, context.layout.buses.count, new MixInfo(0, matrices, 0, 0));
    }

    @Override
    protected InsertData createExtra() {
        return new InsertConfig(this);
    }
}
