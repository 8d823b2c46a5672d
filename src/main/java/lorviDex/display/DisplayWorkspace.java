/*
 * Binds a ProcessContext to the LayoutSpec channel layout. Most overrides are factories that
 * return the concrete helper for this layout: effects, store, snapshots, parameters, command
 * source, input sources and custom switches. The channel flag, meter source and matcher hooks
 * return null, and getExtraParams returns an empty array. getAllChannels, createCustomSwitches and
 * createSources read counts and offsets from this.layout, so they need createLayout to have built
 * the LayoutSpec first. getRoutingModel returns whatever setup left in stateTracker.
 */
package lorviDex.display;

import lorviDex.binding2.ComputedProperty;
import lorviDex.channel16.ChannelParams;
import lorviDex.channel2.Channel;
import lorviDex.channel2.ChannelRange;
import lorviDex.channel4.Send;
import lorviDex.channel6.ChannelLayout;
import lorviDex.codec.SourceSelector;
import lorviDex.command.CommandRegistry;
import lorviDex.command.CommandSource;
import lorviDex.effects.EffectRack;
import lorviDex.custom.CustomSwitch;
import lorviDex.delay2.DelayControl;
import lorviDex.effect.EffectSetFactory;
import lorviDex.errors.InitializationException;
import lorviDex.fader.FloatParam;
import lorviDex.source2.InputChannelItem;
import lorviDex.source2.SourceItemProvider;
import lorviDex.source2.SourceOptions;
import lorviDex.matcher.Matcher2;
import lorviDex.mixer3.MixerSettings;
import lorviDex.process.ChangeEvent;
import lorviDex.model.ChannelRegistry;
import lorviDex.process.ProcessContext;
import lorviDex.net.Source;
import lorviDex.options.Option;
import lorviDex.param.BaseParam;
import lorviDex.params.ChannelParamFactory;
import lorviDex.channel6.ChannelPlanner;
import lorviDex.host.ChannelHost;
import lorviDex.presenter.PresenterSpec;
import lorviDex.property.Property;
import lorviDex.property.PropertyFactory;
import lorviDex.range.ParameterSet;
import lorviDex.metering.MeterSource;
import lorviDex.selection.SelectionState;
import lorviDex.scene.Navigator;
import lorviDex.settings2.Notifier;
import lorviDex.util.ArrayBuilder;

public final class DisplayWorkspace extends ProcessContext<LayoutSpec> {
    /**
     * Remains null until setup runs with settings that are not read-only.
     */
    private SourceOptions stateTracker;

    public DisplayWorkspace(Source channel) {
        super(channel);
    }

    @Override
    public final void loadSettings(MixerSettings settings) throws InitializationException {
        // Only delegates; this layout adds no settings handling of its own.
        super.loadSettings(settings);
    }

    /**
     * In read-only mode stateTracker is never created, so getRoutingModel() returns null.
     */
    @Override
    public final void setup(MixerSettings settings) {
        if (settings.readOnly) {
            return;
        }

        stateTracker = new SourceOptions(this);
    }

    @Override
    public final EffectRack<?> createEffects() {
        return new EffectSetFactory(this);
    }

    @Override
    public final Property<Boolean> getChannelFlag(int params) {
        // This layout provides no channel flag, so callers receive null here, just as they do for
        // getMeterSource and createMatcher.
        return null;
    }

    @Override
    public final MeterSource getMeterSource() {
        return null;
    }

    @Override
    public final Property[] getExtraParams() {
        // An empty array rather than null, so callers can loop over the result without a null
        // check.
        return new Property[0];
    }

    @Override
    public final Matcher2 createMatcher() {
        return null;
    }


    @Override
    public final PropertyFactory createStore() {
        // The store is built on this context's registry, the same registry that the switch,
        // snapshot and temperature properties register with.
        return new FloatParam(getRegistry());
    }


    @Override
    public final ComputedProperty computed(Channel channel) {
        return new SourceItemProvider(this, channel);
    }


    @Override
    public final CommandSource createCommandSource(PresenterSpec channels) {
        return new CommandRegistry(channels);
    }

    @Override
    public final lorviDex.tree.Source getSource(ChannelHost host) {
        return new ChannelParams(host);
    }

    @Override
    public final ChannelRegistry createLayout() {
        return new LayoutSpec();
    }


    @Override
    public final Channel[] getAllChannels() {
        // Casting to LayoutSpec relies on createLayout() having built this.layout. The order
        // is sensor, then control, then LED groups.
        ChannelRange[] groups = new ChannelRange[]{
                this.layout.fxSends,
                this.layout.fxReturns,
                this.layout.matrices};

        // The first pass sums the group sizes so the builder is sized exactly; with LayoutSpec
        // that is 8 + 4 + 6 = 18 channels.
        int total = 0;
        for (int g = 0; g < 3; g++) {
            ChannelRange group = groups[g];
            total += group.count;
        }

        ArrayBuilder<Channel> builder = new ArrayBuilder<>(Channel.class, total);
        for (int g = 0; g < 3; g++) {
            ChannelRange group = groups[g];
            for (int i = 0; i < group.count; i++) {
                // channels is indexed by absolute channel number, so each group's offset plus the
                // position inside the group picks the entry; a group with offset 40 and i = 2
                // reads channels[42].
                int channelNum = group.offset + i;
                builder.add(channels[channelNum]);
            }
        }
        // Items come out in fxSends, fxReturns, matrices order.
        return builder.items;
    }

    @Override
    public final BaseParam getParam(Channel channel, int index) {
        lorviDex.channel4.Channel mixChannel = channel.mix;
        // Index -1 selects the channel's own fader, enable and pan, with no send object attached.
        if (index == -1) {
            return new BaseParam(mixChannel, mixChannel.fader,
                    mixChannel.enabled, mixChannel.pan, null);
        } else {
            Send[] sends = channel.mix.sends;
            // A missing send array or an out-of-range index yields a default parameter instead of
            // an exception; with 4 sends, index 4 or -2 both return the default.
            if (sends == null || index < 0 || index >= sends.length) {
                return BaseParam.createDefault();
            } else {
                Send send = sends[index];
                return new BaseParam(send, send.level, send.enabled,
                        send.pan, send);
            }
        }
    }

    @Override
    public final Notifier getRoutingModel() {
        return stateTracker;
    }

    @Override
    public final Navigator createSnapshots() {
        return new SnapshotList(this, getChannel());
    }

    @Override
    public final ParameterSet createParameters() {
        // As a side effect, each call adds a TemperatureConfig, which registers the /cfg/7
        // property, before the parameter factory is returned.
        components.add(new TemperatureConfig(this));

        return new ChannelParamFactory(this);
    }

    @Override
    public final CustomSwitch[] createCustomSwitches(MixerSettings settings) {
        // switch names are stored right after the extra channel group
        int nameBase = new ChannelLayout(this.layout).offsetOf(this.layout.dcas)
                + this.layout.dcas.count;
        // Six switches are created; switch i uses enable path /cfg/(i+11) and name path
        // /name/(nameBase+i). For example, if offsetOf returns 50 and dcas.count is 6, then
        // nameBase is 56 and the names use /name/56 through /name/61.
        CustomSwitch[] switches = new CustomSwitch[6];
        for (int i = 0; i < 6; i++) {
            Property<Boolean> enabled = properties.booleanProperty("/cfg/" + (i + 11), false);
            // Each property is registered right after it is created, before the switch that wraps
            // it is built.
            getRegistry().register(enabled);
            Property<String> name = properties.stringProperty("/name/" + (nameBase + i), "", new Option[0]);
            getRegistry().register(name);
            switches[i] = new CustomSwitch(enabled, name, i);
        }
        return switches;
    }

    @Override
    public final ChannelPlanner createChannelProvider(SelectionState sendChannel) {
        return new ChannelPlanner(this, sendChannel);
    }

    @Override
    public final DelayControl createFeed() {
        return new SourceSelector(this);
    }

    @Override
    public final ChangeEvent[] createSources() {
        // A single ChannelLayout is set to the input group and moved with setLevel(i) before each
        // item is built, so every InputChannelItem receives the same layout object; with
        // LayoutSpec this builds 32 items.
        ChannelLayout layout = new ChannelLayout(this.layout);
        layout.selectType(this.layout.inputs);
        int numChannels = this.layout.inputs.count;
        ChangeEvent[] ret = new ChangeEvent[numChannels];
        for (int i = 0; i < numChannels; i++) {
            layout.setLevel(i);
            ret[i] = new InputChannelItem(this, layout);
        }
        return ret;
    }

    @Override
    public final int getSettingCount() {
        return 31;
    }
}
