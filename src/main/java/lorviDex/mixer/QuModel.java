package lorviDex.mixer;

import lorviDex.binding2.ComputedProperty;
import lorviDex.binding3.ModeController;
import lorviDex.binding3.BoundState;
import lorviDex.channel16.StripParamFactory;
import lorviDex.channel2.Channel;
import lorviDex.channel2.ChannelRange;
import lorviDex.channel4.Send;
import lorviDex.channelbuild.ChannelArrayBuilder;
import lorviDex.channelbuild.ChannelBuilder;
import lorviDex.channelbuild.ChannelProvider;
import lorviDex.channelconfig.QuChannelBuilder;
import lorviDex.channelconfig.QuChannelConfig;
import lorviDex.clipboard.CopyCallback;
import lorviDex.clipboard.CopyTarget;
import lorviDex.command.CommandRegistry;
import lorviDex.command.CommandSource;
import lorviDex.console.ConsoleSettings;
import lorviDex.custom.CustomSwitch;
import lorviDex.delay2.DelayControl;
import lorviDex.effects.EffectRack;
import lorviDex.effects2.ChannelEffects;
import lorviDex.effects2.EffectBank;
import lorviDex.effects2.ReverbEffects;
import lorviDex.effects2.UserPresets;
import lorviDex.envelope.EnvelopeFactory;
import lorviDex.fx.BankSet;
import lorviDex.host.ChannelHost;
import lorviDex.layout.QuLayout;
import lorviDex.matcher.Matcher2;
import lorviDex.metering.MeterSource;
import lorviDex.mixer2.MixerNode;
import lorviDex.mixer3.MixerSettings;
import lorviDex.model.ChannelRegistry;
import lorviDex.model.ConsoleModel;
import lorviDex.monitor.ExclusiveGroup;
import lorviDex.net.Source;
import lorviDex.param.BaseParam;
import lorviDex.presenter.PresenterSpec;
import lorviDex.process.ChangeEvent;
import lorviDex.process.ProcessContext;
import lorviDex.property.Property;
import lorviDex.protocol.MessageProcessor;
import lorviDex.range.ParameterRange;
import lorviDex.range.ParameterSet;
import lorviDex.routing.Routing;
import lorviDex.routing.WideRouting;
import lorviDex.scale.ToggleRange;
import lorviDex.scene.Navigator;
import lorviDex.security.PasswordCheck;
import lorviDex.selection.SelectionState;
import lorviDex.settings2.Notifier;
import lorviDex.usb.MtUsbPlayer;
import lorviDex.usb.StUsbPlayer;
import lorviDex.usb.StUsbRecorder;
import lorviDex.util.ArrayBuilder;

import java.util.ArrayList;
import java.util.List;

/**
 * The model of the Qu16; Qu24Model, Qu32Model and Qu32AltModel differ only in their input count.
 * The Qu-Drive multitrack player, the channel library and the user presets exist only on the
 * firmware lanes whose source sets "v190Feat"; without them their pages ask for a firmware update.
 */
public class QuModel extends ProcessContext<QuLayout> {
	/**
	 * Makes the range of a channel's own preamp (binding3.ProbeBinding) and of its fader: the
	 * level range of the remote preamps (binding3.BoundState), one each.
	 */
	public final LevelSource levelSource = ToggleRange::new;
	private Routing routing;

	public QuModel(Source source) {
		super(source);
	}

	public interface LevelSource {
		ParameterRange range();
	}

	@Override
	protected ChannelRegistry createLayout() {
		return new QuLayout(16);
	}

	@SuppressWarnings("unchecked")
	@Override
	public final void setup(MixerSettings settings) {
		lorviDex.connection.Channel<MessageProcessor> channel = (lorviDex.connection.Channel<MessageProcessor>) getChannel();
		// Routing keeps 24 USB sends; a model with more inputs needs one send for each.
		routing = layout.inputs.count > 24 ? new WideRouting(channel, this) : new Routing(channel, this);
		components.add(routing);
		components.add(new ConsoleSettings(channel, this));
		StUsbRecorder recorder = new StUsbRecorder(this);
		components.add(recorder);
		components.add(new StUsbPlayer(this, recorder));
		if (source.getCache().getBoolean("v190Feat", false)) {
			components.add(new MtUsbPlayer(this));
			components.add(new ChannelEffects(this));
			components.add(new UserPresets(this));
		}
		components.add(new ReverbEffects(this, effects));
		solo = new ExclusiveGroup(this);
		clipboard = new ChannelTools();
	}

	@Override
	public final ParameterSet createParameters() {
		return new EnvelopeFactory(this);
	}

	/**
	 * The dSnake ports come first, since the inputs' remote preamp bindings index them.
	 */
	@Override
	public final ChannelProvider createChannelProvider(SelectionState selection) {
		sources = new ChangeEvent[QuChannelBuilder.PORTS];
		for (int i = 0; i < sources.length; i++) {
			sources[i] = new BoundState(properties);
		}
		return new ChannelArrayBuilder<QuModel>(this, selection) {
			@Override
			protected ChannelBuilder<QuModel> createBuilder(ChannelRange range) {
				return new QuChannelBuilder(this, range);
			}
		};
	}

	/**
	 * The dSnake ports, whose preamps any input can take.
	 */
	@Override
	public final ChangeEvent[] createSources() {
		return sources;
	}

	@Override
	public final DelayControl createFeed() {
		return null;
	}

	@Override
	public final EffectRack<?> createEffects() {
		return new BankSet(this);
	}

	@Override
	public final MixerNode createModel() {
		return new Meters();
	}

	@Override
	public final Navigator createSnapshots() {
		return new EffectBank(properties, getRegistry(), this);
	}

	@Override
	public final CustomSwitch[] createCustomSwitches(MixerSettings settings) {
		return new CustomSwitch[0];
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
		return new ModeController(this, channel);
	}

	/**
	 * The channel's own mix (index -1) or its send to the target of the index; a channel with no
	 * such send gives the default.
	 */
	@Override
	public final BaseParam getParam(Channel channel, int index) {
		lorviDex.channel4.Channel mix = channel.mix;
		if (index == -1) {
			return new BaseParam(mix, mix.fader, mix.enabled, mix.pan, null);
		}
		if (index < 0 || index >= mix.sends.length) {
			return BaseParam.createDefault();
		}
		Send send = mix.sends[index];
		return new BaseParam(send, send.level, send.enabled, send.pan, send);
	}

	/**
	 * The mixes, stereo mixes and FX sends, the first seven in the order of the host's mix options:
	 * the targets of the inputs' sends, in this order.
	 */
	@Override
	public final Channel[] getAllChannels() {
		ArrayBuilder<Channel> all = new ArrayBuilder<>(Channel.class, layout.mixes.count + layout.stereoMixes.count + layout.fxSends.count);
		for (ChannelRange range : new ChannelRange[] { layout.mixes, layout.stereoMixes, layout.fxSends }) {
			for (Channel channel : range.slice(channels)) {
				all.add(channel);
			}
		}
		return all.items;
	}

	@Override
	public final Notifier getRoutingModel() {
		return routing;
	}

	@Override
	public final int getSettingCount() {
		return 0;
	}

	@Override
	public final Property<Boolean> getChannelFlag(int index) {
		return null;
	}

	@Override
	public final Property[] getExtraParams() {
		return new Property[0];
	}

	@Override
	public final MeterSource getMeterSource() {
		return null;
	}

	@Override
	public final Matcher2 createMatcher() {
		return new PasswordCheck();
	}

	/**
	 * What a channel page's Utility menu offers: copy and paste of a channel's parts, and the channel
	 * library (its page asks for a firmware update where the firmware has none). A paste sets each
	 * value of the chosen parts as a user's edit does, so a connected console receives them.
	 */
	final class ChannelTools implements MixerControl {
		private int source = -1;

		@Override
		public boolean canMove() {
			return false;
		}

		@Override
		public boolean supportsCopy() {
			return true;
		}

		@Override
		public boolean hasPresets() {
			return true;
		}

		@Override
		public void copyTo(int channelIndex) {
			source = channelIndex;
		}

		@Override
		public boolean hasContent() {
			return source != -1;
		}

		@Override
		public int getSourceIndex() {
			return source;
		}

		@Override
		public CopyTarget[] getTargets() {
			return Part.values();
		}

		@Override
		public boolean isConnected() {
			return !getChannel().isOffline();
		}

		@Override
		public void paste(List<Integer> channels, int targetMask, CopyCallback callback) {
			Channel from = QuModel.this.channels[source];
			try {
				for (int index : channels) {
					Channel to = QuModel.this.channels[index];
					java.util.Set<Object> done = java.util.Collections.newSetFromMap(new java.util.IdentityHashMap<>());
					for (Part part : Part.values()) {
						if ((targetMask & 1 << part.bit) != 0) {
							copy(part.values.apply(from), part.values.apply(to), done);
						}
					}
				}
			} catch (ReflectiveOperationException e) {
				callback.onError(e.toString());
				return;
			}
			callback.onSuccess();
		}

		/**
		 * Sets the target's values from the source's: a property from a property, arrays item by item,
		 * and of any other part the members marked for reflection (annotation2.Bindable,
		 * binding.Binding) that both sides have. What either side lacks is skipped.
		 */
		@SuppressWarnings("unchecked")
		private void copy(Object from, Object to, java.util.Set<Object> done) throws ReflectiveOperationException {
			if (from == null || to == null || !done.add(from)) {
				return;
			}
			if (from instanceof Property) {
				if (to instanceof Property) {
					((Property<Object>) to).setValue(((Property<?>) from).getValue(), this);
				}
			} else if (from instanceof Object[]) {
				if (to instanceof Object[]) {
					Object[] items = (Object[]) from, targets = (Object[]) to;
					for (int i = 0; i < Math.min(items.length, targets.length); i++) {
						copy(items[i], targets[i], done);
					}
				}
			} else {
				for (Class<?> type = from.getClass(); type != null; type = type.getSuperclass()) {
					if (!type.isInstance(to)) {
						continue;
					}
					for (java.lang.reflect.Field field : type.getDeclaredFields()) {
						if (marked(field)) {
							field.setAccessible(true);
							copy(field.get(from), field.get(to), done);
						}
					}
					for (java.lang.reflect.Method method : type.getDeclaredMethods()) {
						if (marked(method) && method.getParameterCount() == 0) {
							method.setAccessible(true);
							copy(method.invoke(from), method.invoke(to), done);
						}
					}
				}
			}
		}

		private boolean marked(java.lang.reflect.AnnotatedElement member) {
			return member.isAnnotationPresent(lorviDex.annotation2.Bindable.class) || member.isAnnotationPresent(lorviDex.binding.Binding.class);
		}

		/**
		 * The parts of a channel a paste can include: the name on its row of the paste dialog, the bit
		 * in the paste's mask, and what holds the part's values in a channel (null where the channel
		 * has none). The channel pages start the mask with their own part (effects7's getPageId: gate
		 * bit 2, compressor 3, PEQ 4; the overview 0 to 5 and 10).
		 */
		enum Part implements CopyTarget {
			PREAMP("Preamp", 0, channel -> channel.routing == null ? null : new Object[] { channel.config.assignMode,
					channel.config.getSelection(), ((QuChannelConfig) channel.config).directBinding, channel.routing }),
			NAME("Name", 1, channel -> channel.config.nameParam),
			GATE("Gate", 2, channel -> channel.inputs),
			COMPRESSOR("Compressor", 3, channel -> channel.outputs),
			PEQ("PEQ", 4, channel -> channel.controls),
			MIX("Mix", 5, channel -> new Object[] { channel.mix.fader, channel.mix.enabled, channel.mix.pan }),
			SENDS("Sends", 6, channel -> channel.mix.sends),
			GEQ("GEQ", 10, channel -> channel.levels);

			final String label;
			final int bit;
			final java.util.function.Function<Channel, Object> values;

			Part(String label, int bit, java.util.function.Function<Channel, Object> values) {
				this.label = label;
				this.bit = bit;
				this.values = values;
			}

			@Override
			public String getName() {
				return label;
			}

			@Override
			public int getBit() {
				return bit;
			}
		}
	}

	/**
	 * The I/O meters, set by the console; its meter settings have no tap points to choose.
	 */
	static final class Meters extends ConsoleModel {
		@Override
		public final List<Group> buildGroups() {
			return new ArrayList<>();
		}
	}
}
