package lorviDex.channelconfig;

import lorviDex.binding2.NotBinding;
import lorviDex.channel2.Channel;
import lorviDex.channel2.ChannelMode;
import lorviDex.channel2.ChannelRange;
import lorviDex.channelbuild.ChannelArrayBuilder;
import lorviDex.channelbuild.ChannelBuilder;
import lorviDex.channel4.Send;
import lorviDex.filter.GraphicEq;
import lorviDex.filter.ParametricEq;
import lorviDex.layout.QuLayout;
import lorviDex.mix.MixInfo;
import lorviDex.mixer.QuModel;
import lorviDex.property.Property;
import lorviDex.scale.PanScale;
import lorviDex.settings.DynamicsSettings;

import org.dranevik.mixingstation.core.data.console.channels.items.ConfigData;
import org.dranevik.mixingstation.core.data.console.channels.items.DelayData;
import org.dranevik.mixingstation.core.data.console.channels.items.DynamicsData;
import org.dranevik.mixingstation.core.data.console.channels.items.GroupData;
import org.dranevik.mixingstation.core.data.console.channels.items.PreampData;
import org.dranevik.mixingstation.core.data.console.channels.items.PreampWithRouting;

/**
 * Builds the channels of one range of a Qu model: every channel has a name, a mix (fader, mute,
 * pan) and a solo switch; inputs and stereo inputs also choose their source (QuChannelConfig).
 * <p>
 * The keys of these parts are chosen here, in the family's "kind/command/index" form: kind 3, the
 * part's command below, and the channel's position in the model (the number mixer6.ChannelPage
 * gives a channel in a link command). The preamps keep the keys of binding3, with the channel's position as the node
 * address: its own preamp (ProbeBinding) and the dSnake port it takes (IndexedBinding).
 */
public final class QuChannelBuilder extends ChannelBuilder<QuModel> {
    public static final int KIND = 3;
    public static final int FADER = 1;
    public static final int MUTE = 2;
    public static final int PAN = 3;
    public static final int NAME = 4;
    public static final int SOLO = 5;
    /** The input's source: 0 its own preamp, 1 a dSnake port, 2 USB (routing.Routing's table). */
    public static final int SOURCE = 6;
    /** The dSnake port a channel takes in source 1. */
    public static final int PORT = 7;
    public static final int TRIM = 8;
    public static final int USB_TRIM = 9;
    /**
     * The dSnake ports, the remote preamps an input can take (QuModel's sources).
     */
    public static final int PORTS = 32;

    private final ChannelRange range;

    public QuChannelBuilder(ChannelArrayBuilder<QuModel> provider, ChannelRange range) {
        super(provider);
        this.range = range;
    }

    /**
     * The key of a part of the channel being built.
     */
    public String key(int command) {
        return KIND + "/" + command + "/" + sequence;
    }

    Property<Integer> register(Property<Integer> property) {
        registry.register(property);
        return property;
    }

    /**
     * Inputs and stereo inputs, whose source can be chosen.
     */
    boolean isInput() {
        return range == context.layout.inputs || range == ((QuLayout) context.layout).stereoInputs;
    }

    String label() {
        return range.count == 1 ? range.label : range.label + " " + labelSuffix;
    }

    @Override
    protected Channel createChannel() {
        return new Channel() {
            @Override
            public boolean isStereo() {
                return mode.stereo;
            }
        };
    }

    @Override
    protected ChannelMode createMode() {
        QuLayout layout = (QuLayout) context.layout;
        ChannelMode mode = new ChannelMode(sequence);
        mode.segment = range.index;
        mode.stereo = range != layout.inputs && range != layout.mixes && range != layout.fxSends;
        mode.hasOutputBuses = !isInput() && range != layout.fxReturns;
        mode.linkable = range == layout.inputs;
        return mode;
    }

    @Override
    protected ConfigData createConfig() {
        return new QuChannelConfig(this);
    }

    /**
     * The trim of a stereo input's own source (binding3.ModeController's source 0 past the mono
     * inputs) and the trim of the USB source, on the parameter set's trim range (freqRange, made by
     * createSendRange).
     */
    @Override
    protected PreampData createRouting() {
        if (!isInput()) {
            return null;
        }
        PreampWithRouting trims = new PreampWithRouting() {
        };
        trims.trim = context.properties.floatProperty(key(TRIM), 0, defaults.freqRange);
        registry.register(trims.trim);
        trims.returnTrim = context.properties.floatProperty(key(USB_TRIM), 0, defaults.freqRange);
        registry.register(trims.returnTrim);
        return trims;
    }

    @Override
    protected lorviDex.channel4.Channel createMix() {
        lorviDex.channel4.Channel mix = new lorviDex.channel4.Channel() {
        };
        mix.fader = context.properties.floatProperty(key(FADER), -90, context.levelSource.range());
        registry.register(mix.fader);
        Property<Boolean> mute = context.properties.booleanProperty(key(MUTE), false);
        registry.register(mute);
        mix.enabled = new NotBinding(mute);
        mix.pan = context.properties.floatProperty(key(PAN), 0, new PanScale());
        registry.register(mix.pan);
        mix.sends = new Send[0];
        mix.settings = new MixInfo("Mix");
        return mix;
    }

    @Override
    protected DynamicsSettings createInputs() {
        return null;
    }

    @Override
    protected DynamicsData createRange() {
        return null;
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

    /**
     * The solo switch, which monitor.ExclusiveGroup clears.
     */
    @Override
    protected Property<Boolean> createEnabledState() {
        Property<Boolean> solo = context.properties.booleanProperty(key(SOLO), false);
        registry.register(solo);
        return solo;
    }
}
