package lorviDex.channels2;

import lorviDex.channel2.ChannelRange;
import lorviDex.config2.EqConfig;
import lorviDex.config2.InsertConfig;
import lorviDex.dynamics3.MixDynamicsProcessor;
import lorviDex.filter.ParametricEq;
import lorviDex.mix.MixInfo;

import org.dranevik.mixingstation.core.data.console.channels.items.DynamicsData;
import org.dranevik.mixingstation.core.data.console.channels.items.GroupData;
import org.dranevik.mixingstation.core.data.console.channels.items.InsertData;

/**
 * Matrices (/mtx/NN): compressor, 6-band EQ with cut bands, fader, pan and insert; no sends and
 * no groups.
 */
final class MatrixBuilder extends OscBuilder {
    MatrixBuilder(ChannelFactory factory) {
        super(factory, "/mtx/", "Mtx");
    }

    @Override
    protected ChannelRange range() {
        return context.layout.matrices;
    }

    @Override
    protected DynamicsData createRange() {
        return new MixDynamicsProcessor(this, channel, false);
    }

    @Override
    protected ParametricEq createLevels() {
        return new EqConfig(this, 6, true);
    }

    @Override
    protected lorviDex.channel4.Channel createMix() {
        return new ChannelMix(this, "/mix", true, 0, 0, new MixInfo(0, 0, 0, 0));
    }

    @Override
    protected GroupData createLink() {
        return null;
    }

    @Override
    protected InsertData createExtra() {
        return new InsertConfig(this);
    }
}
