package lorviDex.channels2;

import lorviDex.channel2.ChannelRange;
import lorviDex.config2.EqConfig;
import lorviDex.filter.ParametricEq;
import lorviDex.mix.MixInfo;

/**
 * FX returns (/fxrtn/NN): 4-band EQ, 16 bus sends and groups.
 */
class FxReturnBuilder extends OscBuilder {
    FxReturnBuilder(ChannelFactory factory) {
        super(factory, "/fxrtn/", "Fx");
    }

    @Override
    protected final ChannelRange range() {
        return context.layout.fxReturns;
    }

    @Override
    protected final ParametricEq createLevels() {
        return new EqConfig(this, 4, false);
    }

    @Override
    protected final lorviDex.channel4.Channel createMix() {
        return new ChannelMix(this, "/mix", true, 16, 0, new MixInfo(0, 0, 0, 16));
    }
}
