package lorviDex.channels2;

import lorviDex.channel2.ChannelRange;
import lorviDex.config2.ChannelConfig;
import lorviDex.config2.EqConfig;
import lorviDex.config2.PreampConfig;
import lorviDex.filter.ParametricEq;
import lorviDex.mix.MixInfo;

import org.dranevik.mixingstation.core.data.console.channels.items.ConfigData;
import org.dranevik.mixingstation.core.data.console.channels.items.PreampData;

/**
 * Aux inputs (/auxin/NN): source, trim and polarity, 4-band EQ, 16 bus sends and groups.
 */
final class AuxInBuilder extends OscBuilder {
    AuxInBuilder(ChannelFactory factory) {
        super(factory, "/auxin/", "Aux");
    }

    @Override
    protected ChannelRange range() {
        return context.layout.auxInputs;
    }

    @Override
    protected ConfigData createConfig() {
        ChannelConfig config = (ChannelConfig) super.createConfig();
        config.initSource(this, channel);
        return config;
    }

    @Override
    protected PreampData createRouting() {
        PreampConfig preamp = new PreampConfig();
        preamp.initInvert(this);
        preamp.initTrim(this);
        return preamp;
    }

    @Override
    protected ParametricEq createLevels() {
        return new EqConfig(this, 4, false);
    }

    @Override
    protected lorviDex.channel4.Channel createMix() {
        return new ChannelMix(this, "/mix", true, 16, 0, new MixInfo(0, 0, 0, 16));
    }
}
