package lorviDex.process;

import lorviDex.monitor.ExclusiveGroup;
import lorviDex.binding2.ComputedProperty;
import lorviDex.channel2.Channel;
import lorviDex.channel2.ChannelRange;
import lorviDex.channelbuild.ChannelProvider;
import lorviDex.command.CommandSource;
import lorviDex.connection.OfflineChannel;
import lorviDex.custom.CustomSwitch;
import lorviDex.delay2.DelayControl;
import lorviDex.descriptor.OptionDescriptor;
import lorviDex.effects.EffectRack;
import lorviDex.errors.InitializationException;
import lorviDex.groups.MuteGroup;
import lorviDex.history.ChangeTracker;
import lorviDex.history.Tracker;
import lorviDex.host.ChannelHost;
import lorviDex.matcher.Matcher2;
import lorviDex.metering.MeterSource;
import lorviDex.mixer2.ChannelMixer;
import lorviDex.mixer2.GainMixer;
import lorviDex.mixer.MixerControl;
import lorviDex.mixer2.MixerController;
import lorviDex.option.Option;
import lorviDex.mixer2.MixerNode;
import lorviDex.mixer2.TickMixer;
import lorviDex.mixer3.MixerSettings;
import lorviDex.model.ChannelRegistry;
import lorviDex.model.Palette;
import lorviDex.net.Source;
import lorviDex.param.BaseParam;
import lorviDex.param.ParamSpec;
import lorviDex.presenter.PresenterSpec;
import lorviDex.property.Property;
import lorviDex.property.PropertyFactory;
import lorviDex.property.StoredPropertyFactory;
import lorviDex.range.ParameterSet;
import lorviDex.registry.ItemRegistry;
import lorviDex.scene.Navigator;
import lorviDex.selection.SelectionState;
import lorviDex.data.MappingException;
import lorviDex.settings2.Notifier;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.function.Predicate;

/**
 * The model of one console: its channel layout, its channels and the parts a console family adds,
 * all made of properties that the connection's registry keeps in step with the console.
 * <p>
 * A model is made by a source, gets its connection with setChannel (an offline one from
 * createChannel), and is built by initialize.
 */
public abstract class ProcessContext<T extends ChannelRegistry> {
    /**
     * The source (firmware lane) this model was made by.
     */
    public final Source source;
    public final T layout;
    /**
     * Name of the folder this model's settings are kept in.
     */
    public final String settingsName;
    public final Palette palette;
    /**
     * Parts of the model looked up by their class.
     */
    public final Tracker components = new ChangeTracker();
    /**
     * Unpaid; nothing sets it.
     */
    public final License license = new License();

    private lorviDex.connection.Channel<?> channel;
    protected ItemRegistry messenger;

    /**
     * The settings the model was built with; set first by initialize.
     */
    public MixerSettings settings;
    public PropertyFactory properties;
    public ParameterSet parameters;
    public Channel[] channels = new Channel[0];
    /**
     * The channels others can send to; a send's index and a target's mode.busIndex count here.
     */
    public Channel[] targets = new Channel[0];
    /**
     * The inputs a channel can take its preamp from, in the console's numbering.
     */
    public ChangeEvent[] sources = new ChangeEvent[0];
    public DelayControl delayControl;
    public EffectRack<?> effects;
    public MixerNode mixer;
    public TickMixer peaks;
    /**
     * Copy, paste and presets of channels on the console; null where the family offers none.
     */
    public MixerControl clipboard;
    private MixerController sender;
    public Navigator scenes;
    public CustomSwitch[] customSwitches = new CustomSwitch[0];
    public MuteGroup[] muteGroups = new MuteGroup[0];
    public MeterSource meterSource;
    public Matcher2 matcher;
    /**
     * The console's solos, where the family keeps them as one group; null otherwise.
     */
    public ExclusiveGroup solo;
    /**
     * The console's headamps, where the family keeps them as one bank; null otherwise.
     */
    public Object headamps;
    public final Features features = new Features();
    /**
     * The palette's colours as slots for coloured widgets.
     */
    public final ColorFrame frame;
    /**
     * The mixes a sends-on-fader view can show, one per target channel, index for index.
     */
    @SuppressWarnings("unchecked")
    public Option<ParamSpec>[] sendOptions = new Option[0];

    @SuppressWarnings("unchecked")
    public ProcessContext(Source source) {
        this.source = source;
        layout = (T) createLayout();
        settingsName = layout.getStorageKey();
        palette = layout.createPalette();
        frame = new ColorFrame(palette);
    }

    protected abstract ChannelRegistry createLayout();

    public final lorviDex.connection.Channel<?> getChannel() {
        return channel;
    }

    /**
     * The connection this model talks through. Its registry receives every change made to the
     * model's properties, so this comes before initialize.
     */
    public final void setChannel(lorviDex.connection.Channel<?> channel) {
        this.channel = channel;
        this.messenger = channel.getProcessor();
    }

    /**
     * A connection that reaches no console.
     */
    public lorviDex.connection.Channel<?> createChannel() {
        return new OfflineChannel();
    }

    public final boolean isOffline() {
        return channel == null || channel.isOffline();
    }

    /**
     * A passive model only mirrors the console and sends nothing of its own.
     */
    public boolean isPassive() {
        return isOffline();
    }

    /**
     * The sending side of the console connection: flushes, pauses and paces what the model sends.
     * Made by the model's registry on first use.
     */
    public final MixerController getMixer() {
        if (sender == null) {
            sender = getRegistry().createSerializer();
        }
        return sender;
    }

    public final ItemRegistry getRegistry() {
        return messenger;
    }

    /**
     * Builds the model: properties, value ranges, channels and the family's parts, then applies
     * the settings.
     */
    public void initialize(MixerSettings settings, SelectionState selection) throws InitializationException {
        this.settings = settings;
        properties = createStore();
        parameters = createParameters();
        channels = createChannelProvider(selection).buildChannels();
        sources = createSources();
        delayControl = createFeed();
        effects = createEffects();
        mixer = createModel();
        peaks = createPanel(false);
        scenes = createSnapshots();
        customSwitches = createCustomSwitches(settings);
        meterSource = getMeterSource();
        matcher = createMatcher();
        setup(settings);
        updateLayout();
        loadSettings(settings);
        refreshChannels();
    }

    /**
     * Applies the stored settings of this model.
     */
    public void loadSettings(MixerSettings settings) throws InitializationException {
        try {
            mixer.validate(settings, this);
        } catch (MappingException e) {
            throw new InitializationException(e);
        }
    }

    /**
     * The options this family adds to the model's settings.
     */
    public List<OptionDescriptor> getParameterDescriptors() {
        return new ArrayList<>();
    }

    /**
     * Hook for the family's parts that need the channels.
     */
    public void setup(MixerSettings settings) {
    }

    public PropertyFactory createStore() {
        return new StoredPropertyFactory(messenger);
    }

    public abstract ParameterSet createParameters();

    public abstract ChannelProvider createChannelProvider(SelectionState selection);

    public abstract ChangeEvent[] createSources();

    public abstract DelayControl createFeed();

    /**
     * The effect rack, or null when the console has none.
     */
    public abstract EffectRack<?> createEffects();

    /**
     * The meter tap points of the channel ranges.
     */
    public MixerNode createModel() {
        return new ChannelMixer(layout);
    }

    /**
     * Lowers the channel peak meters over time.
     */
    public TickMixer createPanel(boolean forAux) {
        return new GainMixer(this);
    }

    public abstract Navigator createSnapshots();

    public abstract CustomSwitch[] createCustomSwitches(MixerSettings settings);

    public abstract CommandSource createCommandSource(PresenterSpec spec);

    /**
     * The parameter tree of a channel, following the host's selection where it has one.
     */
    public abstract lorviDex.tree.Source getSource(ChannelHost host);

    /**
     * The input a channel takes its preamp from, recomputed when its source changes.
     */
    public abstract ComputedProperty computed(Channel channel);

    /**
     * The level, switch and pan of a channel's mix (index -1) or of one of its sends.
     */
    public abstract BaseParam getParam(Channel channel, int index);

    /**
     * The channels a channel can send to.
     */
    public abstract Channel[] getAllChannels();

    public abstract Notifier getRoutingModel();

    /**
     * The source a channel's signal comes from, as a (group, item) pair of the routing model;
     * null where the console has no routing model.
     */
    public lorviDex.settings2.ItemSelector getSourceSelector(Channel channel) {
        final Notifier routing = getRoutingModel();
        return routing == null ? null : new lorviDex.settings2.ItemSelector(routing, channel);
    }

    private final lorviDex.selection.SelectionChannel selectionChannel = new lorviDex.selection.SelectionChannel();

    /**
     * The channel selected on the console itself, which channel pages set while they are shown.
     */
    public final lorviDex.selection.SelectionChannel getSelectionChannel() {
        return selectionChannel;
    }

    public abstract int getSettingCount();

    public abstract Property<Boolean> getChannelFlag(int index);

    public abstract Property[] getExtraParams();

    public abstract MeterSource getMeterSource();

    /**
     * Checks the console's passwords, or null when it has none.
     */
    public abstract Matcher2 createMatcher();

    /**
     * Recomputes what follows from the channels' modes, such as which channels are stereo or
     * active.
     */
    public void updateLayout() {
        targets = getAllChannels();
        for (int i = 0; i < targets.length; i++) {
            targets[i].mode.busIndex = i;
        }
        sendOptions = new Option[targets.length];
        for (int i = 0; i < targets.length; i++) {
            sendOptions[i] = Option.of((ParamSpec) targets[i], i);
        }
    }

    /**
     * Tells the channels' listeners that modes or activity changed.
     */
    public void refreshChannels() {
        for (Channel c : channels) {
            if (c.enabled != null) {
                c.enabled.notifyListeners(null);
            }
        }
    }

    /**
     * The channel and the one it links with: channels pair up in their range, the first of a pair
     * at an even position.
     */
    public Channel[] getLinkedPair(Channel channel) {
        int index = channel.mode.index;
        int first = index - (index % 2);
        for (ChannelRange range : layout.getRanges()) {
            if (range.contains(index)) {
                first = range.offset + ((index - range.offset) & ~1);
                break;
            }
        }
        return new Channel[] { channels[first], channels[first + 1] };
    }

    /**
     * The send target at the index, or null when there is none.
     */
    public ParamSpec paramSpec(int index) {
        return index >= 0 && index < targets.length ? targets[index] : null;
    }

    /**
     * The channel whose mix the sends-on-fader index selects; null when there is none.
     */
    public Channel getBusMaster(int index) {
        return index >= 0 && index < targets.length ? targets[index] : null;
    }

    /**
     * The console's own preset library (a library.PresetListener), or null where it has none.
     */
    public Object createLibrary() {
        return null;
    }

    /**
     * A lock that paces writes of many values through this model's connection.
     */
    public lorviDex.lock.LevelLock createLock() {
        return new lorviDex.lock.LevelLock(channel);
    }

    public Channel[] findChannels(Predicate<Channel> filter) {
        List<Channel> found = new ArrayList<>();
        for (Channel channel : channels) {
            if (filter.test(channel)) {
                found.add(channel);
            }
        }
        return found.toArray(new Channel[0]);
    }

    /**
     * The licence this app runs with.
     */
    /**
     * What the family's console lacks.
     */
    public static final class Features {
        /**
         * The channel types (range indexes) whose channels take no preamp source.
         */
        public final Set<Integer> excluded = new HashSet<>();
        /**
         * The console's parametric EQ can take its input from a side chain.
         */
        public boolean sideChain;

        public boolean hasSideChain() {
            return sideChain;
        }
    }

    public static final class License {
        public final boolean pro;

        License() {
            pro = false;
        }
    }
}
