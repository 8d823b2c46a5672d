package lorviDex.channels2;

import lorviDex.channel2.ChannelRange;
import lorviDex.config2.ChannelConfig;
import lorviDex.config2.DelayConfig;
import lorviDex.config2.EqConfig;
import lorviDex.config2.InsertConfig;
import lorviDex.config2.PreampConfig;
import lorviDex.dynamics3.AutoDynamicsProcessor;
import lorviDex.dynamics3.GateProcessor;
import lorviDex.filter.ParametricEq;
import lorviDex.mix.MixInfo;
import lorviDex.settings.DynamicsSettings;

import org.dranevik.mixingstation.core.data.console.channels.items.ConfigData;
import org.dranevik.mixingstation.core.data.console.channels.items.DelayData;
import org.dranevik.mixingstation.core.data.console.channels.items.DynamicsData;
import org.dranevik.mixingstation.core.data.console.channels.items.InsertData;
import org.dranevik.mixingstation.core.data.console.channels.items.PreampData;

/**
 * Input channels (/ch/NN): source, preamp with high-pass, gate, compressor, 4-band EQ, 16 bus
 * sends, groups, delay and insert.
 */
final class InputBuilder extends OscBuilder {
    InputBuilder(ChannelFactory factory) {
        super(factory, "/ch/", "Ch");
    }

    @Override
    protected ChannelRange range() {
        return context.layout.inputs;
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
        preamp.insertChain = new PreampConfig.HighPassConfig(path, this);
        return preamp;
    }

    @Override
    protected DynamicsSettings createInputs() {
        return new GateProcessor(this, channel);
    }

    @Override
    protected DynamicsData createRange() {
        return new AutoDynamicsProcessor(this, channel, true);
    }

    @Override
    protected ParametricEq createLevels() {
        return new EqConfig(this, 4, false);
    }

    @Override
    protected lorviDex.channel4.Channel createMix() {
        return new ChannelMix(this, "/mix", true, 16, 0, new MixInfo(0, 0, 0, 16));
    }

    @Override
    protected DelayData createSettings() {
        return new DelayConfig(this);
    }

    @Override
    protected InsertData createExtra() {
        return new InsertConfig(this);
    }
}
