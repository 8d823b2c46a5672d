package lorviDex.drive;

import lorviDex.channel2.Channel;
import lorviDex.channel2.ChannelMode;
import lorviDex.channel2.ChannelRange;
import lorviDex.channelbuild.ChannelArrayBuilder;
import lorviDex.channelbuild.ChannelBuilder;
import lorviDex.filter.GraphicEq;
import lorviDex.filter.ParametricEq;
import lorviDex.mixer.MixerController;
import lorviDex.model.ChannelRegistry;
import lorviDex.property.FallbackProperty;
import lorviDex.property.Property;
import lorviDex.property2.FloatValue;
import lorviDex.settings.DynamicsSettings;

import org.dranevik.mixingstation.core.data.console.channels.items.ConfigData;
import org.dranevik.mixingstation.core.data.console.channels.items.DelayData;
import org.dranevik.mixingstation.core.data.console.channels.items.DynamicsData;
import org.dranevik.mixingstation.core.data.console.channels.items.GroupData;
import org.dranevik.mixingstation.core.data.console.channels.items.PreampData;

/**
 * Builds the channels of one range of a MixerController model. The model's protocol as the code
 * has it gives a channel its place, its name and colour, its input source (inputs only; sent by
 * routing2.SourceMultiplexer), its on state and meters (read from the state block by
 * sqmixer.SqStateWriter) and the compressor meters of the outputs. The parameter numbers of the
 * other parts (preamp, mix and sends, dynamics, EQ) are not known, so those parts stay null.
 * The local values have keys starting with '#', which SqMessageSender does not send.
 */
public final class QuDriveAccessSection extends ChannelBuilder<MixerController> {
    private final ChannelRange range;

    public QuDriveAccessSection(ChannelArrayBuilder<MixerController> provider, ChannelRange range) {
        super(provider);
        this.range = range;
    }

    private String keyOf(String part) {
        return "#" + range.key + "/" + labelSuffix + "/" + part;
    }

    /**
     * The ranges the state block gives output and return meters.
     */
    private boolean isOutput() {
        ChannelRegistry layout = context.layout;
        return range == layout.buses || range == layout.extras || range == layout.fxSends
                || range == layout.matrices || range == layout.mains;
    }

    @Override
    protected Channel createChannel() {
        return new MixChannel();
    }

    @Override
    protected ChannelMode createMode() {
        ChannelMode mode = new ChannelMode(sequence);
        mode.segment = range.index;
        mode.stereo = stereo;
        mode.hasOutputBuses = isOutput();
        mode.linkable = range == context.layout.inputs;
        return mode;
    }

    @Override
    protected ConfigData createConfig() {
        return new Config();
    }

    @Override
    protected PreampData createRouting() {
        return null;
    }

    @Override
    protected lorviDex.channel4.Channel createMix() {
        return null;
    }

    @Override
    protected DynamicsSettings createInputs() {
        return null;
    }

    @Override
    protected DynamicsData createRange() {
        if (!isOutput()) {
            return null;
        }
        DynamicsData meters = new DynamicsData(new FloatValue()) {
        };
        meters.level = new FloatValue();
        return meters;
    }

    @Override
    protected ParametricEq createLevels() {
        return null;
    }

    @Override
    protected GraphicEq createGains() {
        return null;
    }

    @Override
    protected GroupData createLink() {
        return null;
    }

    @Override
    protected DelayData createSettings() {
        return null;
    }

    @Override
    protected Property<Boolean> createEnabledState() {
        return context.properties.booleanProperty(keyOf("on"), true);
    }

    /**
     * Stereo while its mode says so (MixerController.applyRouting links input pairs).
     */
    static final class MixChannel extends Channel {
        @Override
        public boolean isStereo() {
            return mode.stereo;
        }
    }

    /**
     * Name and colour of the channel; inputs also choose their source, packed as
     * routing2.SourceOptions packs it (type in the low byte, index in the high byte). An input
     * starts on the local socket of its own number.
     */
    final class Config extends ConfigData {
        Config() {
            nameParam = new FallbackProperty<>(context.properties.stringProperty(keyOf("name"), ""),
                    range.label + " " + labelSuffix);
            color = context.properties.integerProperty(keyOf("color"), 0, context.parameters::getColorParam);
            if (range == context.layout.inputs) {
                preSource = context.properties.integerProperty(keyOf("source"), 1 | (index << 8));
            }
        }

        @Override
        public Property<Integer> getRawIconAdapter() {
            return null;
        }

        @Override
        public Property<Integer> getSourceAdapter() {
            return preSource;
        }
    }
}
