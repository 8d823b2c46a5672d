package lorviDex.channels2;

import lorviDex.channel2.ChannelMode;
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
 * The main outputs: /main/st (stereo) first, then /main/m (mono). Compressor, 6-band EQ with cut
 * bands, sends to the matrices and insert; no groups.
 */
final class MainBuilder extends OscBuilder {
    MainBuilder(ChannelFactory factory) {
        super(factory, "/main/", "Main");
    }

    @Override
    protected ChannelRange range() {
        return context.layout.mains;
    }

    @Override
    protected String pathOf(int i) {
        return i == 0 ? "/main/st" : "/main/m";
    }

    @Override
    protected ChannelMode createMode() {
        ChannelMode mode = super.createMode();
        mode.stereo = index == 0;
        return mode;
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
        int matrices = context.layout.matrices.count;
        return new ChannelMix(this, "/mix", index == 0, matrices, context.layout.buses.count, new MixInfo(0, matrices, 0, 0));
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
