package lorviDex.channelconfig;

import lorviDex.binding2.NotBinding;
import lorviDex.channel2.Channel;
import lorviDex.channel2.ChannelMode;
import lorviDex.channel2.ChannelRange;
import lorviDex.channelbuild.ChannelArrayBuilder;
import lorviDex.channelbuild.ChannelBuilder;
import lorviDex.channel4.Send;
import lorviDex.filter.GraphicEq;
import lorviDex.filter.ParametricBand;
import lorviDex.filter.ParametricEq;
import lorviDex.layout.QuLayout;
import lorviDex.mix.MixInfo;
import lorviDex.mixer.QuModel;
import lorviDex.params.QParam;
import lorviDex.property.Property;
import lorviDex.range.ParameterRange;
import lorviDex.scale.PanScale;
import lorviDex.settings.DynamicsSettings;
import lorviDex.toggle.ToggleSettings;

import org.dranevik.mixingstation.core.data.console.channels.items.ConfigData;
import org.dranevik.mixingstation.core.data.console.channels.items.DelayData;
import org.dranevik.mixingstation.core.data.console.channels.items.DynamicsData;
import org.dranevik.mixingstation.core.data.console.channels.items.GateData;
import org.dranevik.mixingstation.core.data.console.channels.items.GroupData;
import org.dranevik.mixingstation.core.data.console.channels.items.PreampData;
import org.dranevik.mixingstation.core.data.console.channels.items.PreampWithRouting;

/**
 * Builds the channels of one range of a Qu model: every channel has a name, a mix (fader, mute,
 * pan) and a solo switch; inputs and stereo inputs also choose their source (QuChannelConfig) and
 * have a gate, a 4-band PEQ, a compressor and sends to the mixes, stereo mixes and FX sends; the
 * mixes, stereo mixes and the main mix have a PEQ, a GEQ and a compressor. Their values are in the
 * units they show (QuValueRange).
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
    public static final int GATE_ON = 10;
    public static final int GATE_THRESHOLD = 11;
    public static final int GATE_DEPTH = 12;
    public static final int GATE_ATTACK = 13;
    public static final int GATE_HOLD = 14;
    public static final int GATE_RELEASE = 15;
    public static final int PEQ_ON = 20;
    /** The PEQ's band settings, with the band as the key's fourth part. */
    public static final int PEQ_GAIN = 21;
    public static final int PEQ_FREQUENCY = 22;
    public static final int PEQ_WIDTH = 23;
    public static final int COMP_ON = 30;
    public static final int COMP_THRESHOLD = 31;
    public static final int COMP_RATIO = 32;
    public static final int COMP_ATTACK = 33;
    public static final int COMP_RELEASE = 34;
    public static final int COMP_GAIN = 35;
    public static final int COMP_SOFT_KNEE = 36;
    public static final int GEQ_ON = 40;
    /** A GEQ band's gain, with the band as the key's fourth part. */
    public static final int GEQ_GAIN = 41;
    /** A send's level and its switch, with the send's target (QuModel.getAllChannels) as the fourth part. */
    public static final int SEND_LEVEL = 50;
    public static final int SEND_ON = 51;
    public static final int PEQ_BANDS = 4;
    /** The GEQ's bands, in thirds of an octave. */
    private static final float[] GEQ_FREQUENCIES = {20f, 25f, 31.5f, 40f, 50f, 63f, 80f, 100f, 125f, 160f,
            200f, 250f, 315f, 400f, 500f, 630f, 800f, 1000f, 1250f, 1600f, 2000f, 2500f, 3150f, 4000f,
            5000f, 6300f, 8000f, 10000f, 12500f, 16000f, 20000f};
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

    /**
     * The key of a part of the channel being built that has several, such as a PEQ band.
     */
    public String key(int command, int index) {
        return key(command) + "/" + index;
    }

    Property<Integer> register(Property<Integer> property) {
        registry.register(property);
        return property;
    }

    private Property<Float> value(String key, float value, ParameterRange shown) {
        Property<Float> property = context.properties.floatProperty(key, value, new QuValueRange(shown));
        registry.register(property);
        return property;
    }

    private Property<Boolean> toggle(String key, boolean value) {
        Property<Boolean> property = context.properties.booleanProperty(key, value);
        registry.register(property);
        return property;
    }

    /**
     * The mixes and the main mix, which have an EQ and a compressor as the inputs do.
     */
    boolean isMix() {
        QuLayout layout = context.layout;
        return range == layout.mixes || range == layout.stereoMixes || range == layout.mains;
    }

    /**
     * Inputs and stereo inputs, whose source can be chosen.
     */
    boolean isInput() {
        return range == context.layout.inputs || range == context.layout.stereoInputs;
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
        QuLayout layout = context.layout;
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
        mix.settings = new MixInfo("Mix");
        if (!isInput()) {
            mix.sends = new Send[0];
            return mix;
        }
        QuLayout layout = context.layout;
        mix.sends = new Send[layout.mixes.count + layout.stereoMixes.count + layout.fxSends.count];
        for (int target = 0; target < mix.sends.length; target++) {
            mix.sends[target] = new Send(toggle(key(SEND_ON, target), true),
                    value(key(SEND_LEVEL, target), -90, context.levelSource.range()), target);
        }
        return mix;
    }

    /**
     * The gate of an input. The gate pages read its threshold through getRatio as well
     * (equalizer.RangeSlider).
     */
    @Override
    protected DynamicsSettings createInputs() {
        if (!isInput()) {
            return null;
        }
        GateData gate = new GateData() {
            @Override
            public Property<Float> getRatio() {
                return threshold;
            }
        };
        gate.enabled = toggle(key(GATE_ON), false);
        gate.threshold = value(key(GATE_THRESHOLD), -40, defaults.orderRange);
        gate.range = value(key(GATE_DEPTH), 60, defaults.mixRange);
        // the parameter set's attack and hold ranges are in holdRange and knobRange
        gate.attack = value(key(GATE_ATTACK), 1, defaults.holdRange);
        gate.hold = value(key(GATE_HOLD), 50, defaults.knobRange);
        gate.release = value(key(GATE_RELEASE), 200, defaults.releaseRange);
        return gate;
    }

    /**
     * The compressor. Its diagram (routing8.InputRouter) takes the threshold from getRatio
     * and the ratio from getAttack; the page's knobs
     * (fxrack.DynamicsDiagramSection) show the makeup gain and the attack through getMakeup and
     * getRange. The soft knee is the diagram's switched mode.
     */
    @Override
    protected DynamicsData createRange() {
        if (!isInput() && !isMix()) {
            return null;
        }
        ToggleSettings compressor = new ToggleSettings() {
            @Override
            public Property<Float> getRatio() {
                return threshold;
            }

            @Override
            public Property<Float> getAttack() {
                return ratio;
            }

            @Override
            public Property<Float> getMix() {
                return gain;
            }

            @Override
            public Property<Float> getMakeup() {
                return gain;
            }

            @Override
            public Property<Float> getRange() {
                return attack;
            }
        };
        compressor.enabledFlag = toggle(key(COMP_ON), false);
        compressor.threshold = value(key(COMP_THRESHOLD), -20, defaults.orderRange);
        compressor.ratio = value(key(COMP_RATIO), 2, defaults.ratioValues());
        compressor.attack = value(key(COMP_ATTACK), 10, defaults.holdRange);
        compressor.release = value(key(COMP_RELEASE), 100, defaults.releaseRange);
        // the parameter set's 0 to 20 dB gain is in attackRange
        compressor.gain = value(key(COMP_GAIN), 0, defaults.attackRange);
        compressor.state = toggle(key(COMP_SOFT_KNEE), false);
        return compressor;
    }

    /**
     * The 4-band PEQ of the inputs and mixes.
     */
    @Override
    protected ParametricEq createLevels() {
        if (!isInput() && !isMix()) {
            return null;
        }
        ParametricEq peq = new ParametricEq() {
            {
                bands = new ParametricBand[PEQ_BANDS];
                for (int b = 0; b < bands.length; b++) {
                    bands[b] = new ParametricBand(b, this);
                    bands[b].gain = value(key(PEQ_GAIN, b), 0, defaults.levelRange);
                    // 125 Hz, 500 Hz, 2 kHz and 8 kHz, on the parameter set's 20 Hz to 20 kHz (panRange)
                    bands[b].frequency = value(key(PEQ_FREQUENCY, b), 125 << 2 * b, defaults.panRange);
                    bands[b].q = value(key(PEQ_WIDTH, b), 2, new QParam());
                }
            }
        };
        peq.eqEnabled = toggle(key(PEQ_ON), false);
        return peq;
    }

    /**
     * The GEQ of the mixes.
     */
    @Override
    protected GraphicEq createGains() {
        if (!isMix()) {
            return null;
        }
        GraphicEq geq = new GraphicEq() {
            @Override
            public float[] getGainValues() {
                return GEQ_FREQUENCIES;
            }
        };
        geq.enabled = toggle(key(GEQ_ON), false);
        geq.values = new Property[GEQ_FREQUENCIES.length];
        for (int b = 0; b < geq.values.length; b++) {
            // the parameter set's -12 to +12 dB is in fadeRange
            geq.values[b] = value(key(GEQ_GAIN, b), 0, defaults.fadeRange);
        }
        return geq;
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
