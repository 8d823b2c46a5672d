/*
 * Sets up a mixer session on top of ProcessContext. setup builds the preset and follow components
 * and, unless the session is read-only, a routing state buffer and channel sync, then activates
 * default channel counts. loadSettings writes the two follow flags into the follow settings that
 * setup created, so setup must run first. applyRouting and applyActiveCounts rewrite stereo and
 * active flags on the shared channels array and then refresh, while getParam maps a mix index onto
 * the packed send array.
 */
package lorviDex.mixer;

import lorviDex.effects.EffectRack;
import lorviDex.binding2.ComputedProperty;
import lorviDex.channel16.StripParamFactory;
import lorviDex.channel2.Channel;
import lorviDex.channel2.ChannelRange;
import lorviDex.channel4.Send;
import lorviDex.channel5.ChannelParams;
import lorviDex.channel5.ChannelSelector;
import lorviDex.channelbuild.ChannelProvider;
import lorviDex.command.CommandSource;
import lorviDex.command.CommandRegistry;
import lorviDex.process.ChangeEvent;
import lorviDex.model.ChannelRegistry;
import lorviDex.process.ProcessContext;
import lorviDex.delay2.DelayControl;
import lorviDex.errors.InitializationException;
import lorviDex.filters2.ChannelUpdater;
import lorviDex.filters2.EffectFilter;
import lorviDex.descriptor.OptionDescriptor;
import lorviDex.envelope.EnvelopeFactory;
import lorviDex.filter.ParametricEq;
import lorviDex.mix.MixInfo;
import lorviDex.follow.FollowSettings;
import lorviDex.drive.QuDriveAccessSection;
import lorviDex.delay.SelectionChannelProvider;
import lorviDex.layout5.SettingsLayout;
import lorviDex.matcher.Matcher2;
import lorviDex.sqmixer.SqMessageSender;
import lorviDex.sqmixer.SqStateWriter;
import lorviDex.metering.MeterSource;
import lorviDex.mixer2.MixerNode;
import lorviDex.mixer2.TickMixer;
import lorviDex.mixer3.MixerSettings;
import lorviDex.net.Source;
import lorviDex.options.Option;
import lorviDex.param.BaseParam;
import lorviDex.host.ChannelHost;
import lorviDex.presenter.PresenterSpec;
import lorviDex.preset.EffectPresets;
import lorviDex.preset.NullPresetListener;
import lorviDex.preset.PresetStore;
import lorviDex.preset.ShowModel;
import lorviDex.property.Property;
import lorviDex.range.ParameterSet;
import lorviDex.room.RoomManager;
import lorviDex.routing2.SourceMultiplexer;
import lorviDex.routing2.SourceOptions;
import lorviDex.scene.Navigator;
import lorviDex.selection.SelectionState;
import lorviDex.settings2.Notifier;
import lorviDex.custom.CustomSwitch;
import lorviDex.sq.SqEffect;
import lorviDex.library.PresetListener;
import lorviDex.sync.ChannelSync;
import lorviDex.util.ArrayBuilder;
import lorviDex.util.BitUtils;

import java.util.List;

public class MixerController extends ProcessContext<SettingsLayout> {
	/**
	 * Created in setup only when the session is not read-only, so it stays null for read-only
	 * sessions and getRoutingModel then returns null.
	 */
	private SourceOptions stateBuffer;
	/**
	 * Assigned in setup whatever the mode; loadSettings writes the follow flags into it.
	 */
	private FollowSettings followSelectors;
	
	public MixerController(Source session) {
		super(session);
	}

	@Override
	public final void setup(MixerSettings parameters) {
		boolean isReadOnly = parameters.readOnly;
		PresetStore presetStore = new PresetStore(this);
		EffectPresets presetStorage = new EffectPresets(this);
		followSelectors = new FollowSettings(this);
		components.add(presetStore);
		components.add(presetStorage);
		components.add(followSelectors);
		if (!isReadOnly) {
			stateBuffer = createStateBuffer();
			components.add(stateBuffer);
			new ChannelSync(this);
		}
		// Activates the first 4 extras channels and the first 8 bus channels; later calls can
		// change these.
		applyActiveCounts(4, 8);
		// Passive sessions stop here with no multiplexer; otherwise messenger must be an
		// SqMessageSender, or the cast throws ClassCastException.
		if (isPassive())
			return;
		components.add(new SourceMultiplexer(this, (SqMessageSender) messenger));
	}

	@Override
	public final void loadSettings(MixerSettings parameters) throws InitializationException {
		// Base settings load first; read-only sessions then skip the follow flags, which keep
		// their current values.
		super.loadSettings(parameters);
		if (parameters.readOnly)
			return;
		{
			// An absent key reads as false; the key strings must match those declared in
			// getParameterDescriptors.
			boolean followCh = parameters.extraSettings.getBoolean("followChSelect", false);
			followSelectors.followChannel.setValue(followCh, this);
		}
		{
			boolean followMix = parameters.extraSettings.getBoolean("followMixSelect", false);
			followSelectors.followMix.setValue(followMix, this);
		}
	}

	@Override
	public final List<OptionDescriptor> getParameterDescriptors() {
		// Adds to the base list the two keys that loadSettings reads.
		List<OptionDescriptor> list = super.getParameterDescriptors();
		list.add(new OptionDescriptor("followChSelect", "Follow Ch select", "Follow the currently selected channel of the mixer"));
		list.add(new OptionDescriptor("followMixSelect", "Follow Mix select", "Follow the currently selected mix of the mixer"));
		return list;
	}

	/**
	 * Applies per-channel bit flags: input pairs are linked left-to-right, bus ranges get their stereo flag.
	 */
	public final void applyRouting(int inputPairsRouting, int muteMasterCtlOptions, int sends1816Options, int sends78Options) {
		// Pair p takes channels[2p] and channels[2p+1], counting from the start of the array; with
		// inputs.count 6 there are three pairs, and pair 2 touches channels 4 and 5.
		for (int pair = 0; pair < layout.inputs.count / 2; pair++) {
			Channel[] allChannels = channels;
			int leftIndex = pair << 1;
			Channel leftChannel = allChannels[leftIndex];
			Channel rightChannel = channels[leftIndex + 1];
			boolean inPair = BitUtils.bitAt(inputPairsRouting, pair);
			leftChannel.mode.stereo = inPair;
			// A linked pair routes the left channel to the right channel's input bus and
			// deactivates the right channel; an unlinked pair clears the route and reactivates the
			// right channel.
			if (inPair)
				leftChannel.outputBus = rightChannel.inputBus;
			else
				leftChannel.outputBus = null;
			rightChannel.active = !inPair;
		}
		// In extras, buses and matrices the bit position is the channel's position within its
		// range, so bit 0 of each mask sets the stereo flag of that range's first channel.
		List<Channel> list = layout.extras.slice(channels);
		for (int index = 0; index < list.size(); index++)
			list.get(index).mode.stereo = BitUtils.bitAt(muteMasterCtlOptions, index);

		List<Channel> list1 = layout.buses.slice(channels);
		for (int index = 0; index < list1.size(); index++)
			list1.get(index).mode.stereo = BitUtils.bitAt(sends1816Options, index);

		List<Channel> list2 = layout.matrices.slice(channels);
		for (int index = 0; index < list2.size(); index++)
			list2.get(index).mode.stereo = BitUtils.bitAt(sends78Options, index);

		refreshChannels();
	}

	/**
	 * Count 0 deactivates a whole range, and a count above the range size activates all of it; the
	 * layout update and the refresh run once, after both ranges are set.
	 */
	public final void applyActiveCounts(int inputCount, int outputCount) {
		ChannelRange secondRange = layout.extras;
		for (int index = 0; index < secondRange.count; index++) {
			Channel channel = channels[secondRange.offset + index];
			channel.active = (index < inputCount);
		}

		ChannelRange firstRange = layout.buses;
		for (int index = 0; index < firstRange.count; index++) {
			channels[firstRange.offset + index].active = (index < outputCount);
		}

		updateLayout();
		refreshChannels();
	}

	/**
	 * The base size is 16; MixerController24 and MixerController32 override only this method.
	 */
	protected SourceOptions createStateBuffer() {
		return new SourceOptions(16);
	}

	@Override
	public final ChannelProvider createChannelProvider(SelectionState selection) {
		return new SelectionChannelProvider(this, selection);
	}

	@Override
	public final CommandSource createCommandSource(PresenterSpec spec) {
		return new CommandRegistry(spec);
	}

	@Override
	public final lorviDex.tree.Source getSource(ChannelHost host) {
		return new StripParamFactory(host);
	}

	@Override
	public final ComputedProperty computed(Channel channel) {
		return new ChannelSelector(channel, this);
	}

	@Override
	public final Notifier getRoutingModel() {
		return stateBuffer;
	}

	@Override
	public final MixerNode createModel() {
		return new EffectFilter(layout);
	}

	/**
	 * Copies one contiguous run of channels that starts at buses.offset and whose length is the
	 * sum of the four range counts; with counts 8, 4, 2 and 2 it returns the 16 channels from
	 * buses.offset to buses.offset + 15.
	 */
	@Override
	public final Channel[] getAllChannels() {
		int count = layout.buses.count + layout.extras.count
				+ layout.fxSends.count + layout.matrices.count;
		Channel[] all = new Channel[count];
		int target = 0;
		for (int source = layout.buses.offset; source < layout.buses.offset + count; source++)
			all[(target++)] = channels[source];

		return all;
	}

	@Override
	public final BaseParam getParam(Channel ctx, int index) {
		// Inactive channels always yield a default parameter, even for index -1.
		if (!ctx.active)
			return BaseParam.createDefault();

		lorviDex.channel4.Channel cfg = ctx.mix;
		// Index -1 selects the channel's own fader, enable and pan, with no send.
		if (index == -1) {
			return new BaseParam(cfg, cfg.fader, cfg.enabled, cfg.pan, null);
		}
		if (!ctx.hasMixes()) {
			return BaseParam.createDefault();
		}

		ChannelRegistry infoProvider = layout;
		MixInfo settingsFlags = cfg.settings;
		Send[] sends = cfg.sends;

		// The send array only holds the ranges whose flag is set, so the index shifts past each missing range.
		Send send = null;
		Property pan = null;
		if (sends != null) {
			if (index < infoProvider.buses.count) {
				if (settingsFlags.mainCount > 0) {
					send = sends[index];
				}
			} else {
				// Example with buses.count 12 and mainCount 0: index 13 falls in extras and
				// becomes ix 1, which is read only if matrixCount is positive.
				int ix = (settingsFlags.mainCount == 0) ? index - infoProvider.buses.count : index;
				if ((index >= infoProvider.buses.count) && (index < infoProvider.buses.count + infoProvider.extras.count)) {
					if (settingsFlags.matrixCount > 0)
						send = sends[ix];
				} else {
					// Past extras, ix also drops extras.count when matrixCount is 0; indices
					// beyond buses, extras and fxSends depend on busCount.
					ix = (settingsFlags.matrixCount == 0) ? ix - infoProvider.extras.count : ix;
					if ((index >= infoProvider.buses.count + infoProvider.extras.count)
							&& (index < infoProvider.buses.count + infoProvider.extras.count + infoProvider.fxSends.count)) {
						if (settingsFlags.auxCount > 0)
							send = sends[ix];
					} else {
						ix = (settingsFlags.auxCount == 0) ? ix - infoProvider.fxSends.count : ix;
						if (settingsFlags.busCount > 0)
							send = sends[ix];
					}

				}

			}

		}

		// A null send array, or a zero count for the index's range, gives a default parameter.
		if (send == null) {
			return BaseParam.createDefault();
		}
		// Pan is passed only when the send's target channel is stereo; a mono target gets a null
		// pan.
		if (channels[send.index].mode.stereo)
			pan = send.pan;

		return new BaseParam(send, send.level, send.enabled, pan, send);
	}

	@Override
	public final PresetListener createLibrary() {
		return new NullPresetListener();
	}

	@Override
	public final TickMixer createPanel(boolean forAux) {
		// forAux is ignored, so both kinds of panel get a ChannelUpdater.
		return new ChannelUpdater(this);
	}

	@Override
	public final Navigator createSnapshots() {
		return new ShowModel(this);
	}

	@Override
	public final ParameterSet createParameters() {
		return new EnvelopeFactory(this);
	}

	@Override
	public final EffectRack<?> createEffects() {
		return new RoomManager(this);
	}

	@Override
	public final CustomSwitch[] createCustomSwitches(MixerSettings parameters) {
		// Each switch pairs a boolean property keyed "1815/" plus the index (default false) with a
		// string property keyed "#chName/2/" plus the index (default empty), both registered with
		// messenger first.
		CustomSwitch[] result = new CustomSwitch[8];
		for (int i = 0; i < 8; i++) {

			{
				Property<Boolean> enabled = properties.booleanProperty("1815/" + i, false);
				messenger.register(enabled);

				Property<String> name = properties.stringProperty("#chName/2/" + i, "", new Option[0]);
				messenger.register(name);

				result[i] = new CustomSwitch(enabled, name, i);
			}
		}
		return result;
	}

	@Override
	public final ChangeEvent[] createSources() {
		// Capacity 160 equals 32 entries with last argument 1 plus 128 with last argument 2; both
		// groups number from 0, so only that argument tells them apart.
		ArrayBuilder out = new ArrayBuilder<>(ChangeEvent.class, 160);
		for (int i = 0; i < 32; i++) {
			out.add(new ChannelParams(i, messenger, properties, parameters, 1));
		}
		for (int i = 0; i < 128; i++) {
			out.add(new ChannelParams(i, messenger, properties, parameters, 2));
		}

		return (ChangeEvent[]) out.items;
	}

	@Override
	public final DelayControl createFeed() {
		// This and the two methods below require source to be an SqEffect.
		return ((SqEffect) source).createAux(this);
	}

	public final SqStateWriter createMixModel() {
		return ((SqEffect) source).createView(this);
	}

	public final ParametricEq createEffect(QuDriveAccessSection effectHost) {
		return ((SqEffect) source).createEngine(effectHost);
	}

	@Override
	public final ChannelRegistry createLayout() {
		return new SettingsLayout();
	}

	@Override
	public final int getSettingCount() {
		// Because the method is final, every subclass reports 28.
		return 28;
	}

	@Override
	public final Property<Boolean> getChannelFlag(int channelIndex) {
		// Returns null for any index, so callers get no per-channel flag.
		return null;
	}

	@Override
	public final MeterSource getMeterSource() {
		return null;
	}

	@Override
	public final Property[] getExtraParams() {
		return new Property[0];
	}

	@Override
	public final Matcher2 createMatcher() {
		return null;
	}

	/**
	 * Static and public, so one mutable value is shared by all controllers, subclasses included.
	 */
	public static int channelCount = 12;
}
