/*
 * Hosts one numbered effect slot whose algorithm is chosen by name. The constructor registers the
 * mode name, a dry switch, a return level and 33 raw parameter bindings under an "fx.<n>" prefix.
 * It then wraps the name in a selector over typeNames and attaches the module for the current
 * choice. createModule turns a type number into a module, subclasses handle higher numbers, and
 * listModules calls it to build the menu. Meters read a FloatValue array shared with the owning
 * bank.
 */
package lorviDex.effects4;

import lorviDex.binding.Binding;
import lorviDex.channel8.ChannelParams;
import lorviDex.params.ParamContext;
import lorviDex.effects5.AngelAmpPreset;
import lorviDex.effects5.DeluxeAmpPreset;
import lorviDex.effects5.DualDeesserFx;
import lorviDex.effects5.ExciterEffect;
import lorviDex.effects5.LimiterEffect;
import lorviDex.effects5.MoodFilterEffect;
import lorviDex.effects5.TapeMachineEffect;
import lorviDex.effects5.UkRockAmpEffect;
import lorviDex.effects5.UltraEnhancerEffect;
import lorviDex.effects5.UltratapDelayEffect;
import lorviDex.eq.EqSection;
import lorviDex.eq.FilterSection;
import lorviDex.eq.MachEq;
import lorviDex.eq.ParametricEq;
import lorviDex.eq.ShelfEqSection;
import lorviDex.eq.SubAirSection;
import lorviDex.channel.ChannelSource;
import lorviDex.modules.ModuleHost;
import lorviDex.modules.ModuleInfo;
import lorviDex.options.Option;
import lorviDex.adapters.ChoiceIndexProperty;
import lorviDex.binding2.BindingFactory;
import lorviDex.params.RoutingFlag;
import lorviDex.process.ProcessContext;
import lorviDex.property.Property;
import lorviDex.property.PropertyFactory;
import lorviDex.property2.FloatValue;
import lorviDex.registry.ItemRegistry;
import lorviDex.settings.EqSettings;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("unused")
public class EffectProcessor extends ModuleHost implements ChannelParams
{
	/**
	 * Positions here line up with the case numbers of createModule and its subclass overrides: 2
	 * is HALL, 48 is E88 and 64 is *MASTER*, 65 names in all. Keep the two in the same order.
	 */
	private static final String[] typeNames = new String[]{
		"NONE", "EXT", "HALL", "ROOM", "CHAMBER", "PLATE", "CONCERT", "AMBI", "V-ROOM", "V-REV",
		"V-PLATE", "GATED", "REVERSE", "DEL/REV", "SHIMMER", "SPRING", "DIMCRS", "CHORUS", "FLANGER", "ST-DL",
		"TAP-DL", "TAPE-DL", "OILCAN", "BBD-DL", "PITCH", "D-PITCH", "VSS3", "GEQ", "PIA", "DOUBLE",
		"PCORR", "LIMITER", "DE-S2", "ENHANCE", "EXCITER", "P-BASS", "ROTARY", "PHASER", "PANNER", "TAPE",
		"MOOD", "SUB", "RACKAMP", "UKROCK", "ANGEL", "JAZZC", "DELUXE", "SOUL", "E88", "E84",
		"F110", "PULSAR", "MACH4", "BODY", "C5-CMB", "BPLATE", "SUB-M", "V-IMG", "DEQ3", "SPKPRO",
		"*EVEN*", "*SOUL*", "*VINTAGE*", "*BUS*", "*MASTER*" };

	public final ParamContext context;
	public final int index;
	/**
	 * This array is shared with the bank and the other processors; this processor's meters are the
	 * six entries starting at 6 * index.
	 */
	public final FloatValue[] paramSlots;
	@Binding(key = "raw")
	public BindingFactory[] rawOutputs;

	private final RoutingFlag routing;

	@Binding(flags = 2, key = "fxLvl")
	public Property<Float> fxLevel;
	@Binding(flags = 2, key = "dry")
	public Property<Boolean> dryMix;

	public EffectProcessor(Property<ChannelSource> input, int index, ProcessContext<?> ctx, FloatValue[] paramSlots)
	{
		super(input);
		this.paramSlots = paramSlots;
		this.index = index;
		this.routing = new RoutingFlag(ctx, index);
		
		this.rawOutputs = new BindingFactory[33];
		// The cast throws ClassCastException unless the context's parameters are a ParamContext.
		// createGainEq and createFullEq read this field later.
		context = (ParamContext)ctx.parameters;
		ItemRegistry registry = ctx.getRegistry();
		PropertyFactory pf = ctx.properties;
		// Slot numbers in keys are one-based, so processor 0 registers under "fx.1".
		String prefix = "fx." + (index+1);
		// The stored mode is a name that defaults to "HALL", position 2 in typeNames.
		Property<String> modeName = pf.stringProperty(prefix + ".mdl", "HALL", new Option[0]);
		registry.register(modeName);
		this.modeSelector = new ChoiceIndexProperty(modeName, typeNames, null);
		registry.register(this.dryMix = pf.booleanProperty(prefix + ".dry", false));
		registry.register(this.fxLevel = pf.floatProperty(prefix + ".rlvl", -99.0f, ctx.parameters.levelRange));
		// For index 0 the keys run from "fx.1.1" to "fx.1.33", and each starts at 0.
		for (int idx = 0; idx < this.rawOutputs.length; idx++) {
			BindingFactory o = new BindingFactory(registry, prefix + "." + (idx + 1), 0f);
			registry.register(o);
			this.rawOutputs[idx] = o;
		}
		
		// Registers for selection changes, then calls attach once with the value selected at
		// construction time.
		this.modeSelector.addListener(this);
		this.attach(this.modeSelector.getValue(), null);
	}

	@Override
	public final FloatValue getMeter(int index) {
		// Meter indexes 0 to 5 stay within this processor's block; for processor 2, meter 1 reads
		// paramSlots[13].
		return this.paramSlots[6 * this.index + index];
	}

	/**
	 * @noinspection SwitchIntDef
	 */
	@Override
	public ChannelSource createModule(int typeIndex) {
		// Types 0 to 56 are built here, and any other number returns null. Subclass overrides call
		// this method first and handle 57 upward when it returns null. Cases 47 to 52 return
		// EffectSlot subclasses whose settings come from the factory passed in.
		switch(typeIndex) {
			case 0:
				return new lorviDex.effects5.NoneEffect();
			case 1:
				return new lorviDex.effects5.ExternalEffect();
			case 2:
				return new lorviDex.effects5.HallReverbEffect(this);
			case 3:
				return new lorviDex.effects5.RoomReverbPreset(this);
			case 4:
				return new lorviDex.effects5.ChamberReverbPreset(this);
			case 5:
				return new lorviDex.effects5.ReverbEffect(this);
			case 6:
				return new lorviDex.effects5.ConcertReverbPreset(this);
			case 7:
				return new lorviDex.effects5.AmbienceReverb(this);
			case 8:
				return new lorviDex.effects5.VRoom(this);
			case 9:
				return new lorviDex.effects5.VintageReverb(this);
			case 10:
				return new lorviDex.effects5.VintagePlate(this);
			case 11:
				return new lorviDex.effects5.GatedReverbEffect(this);
			case 12:
				return new lorviDex.effects5.ReverseReverbEffect(this);
			case 13:
				return new lorviDex.effects5.DelayReverbPreset(this);
			case 14:
				return new lorviDex.effects5.ShimmerReverbPreset(this);
			case 15:
				return new lorviDex.effects5.SpringReverbPreset(this);
			case 16:
				return new lorviDex.effects5.DimensionChorusFx(this);
			case 17:
				return new lorviDex.effects5.StereoChorusPreset(this);
			case 18:
				return new lorviDex.effects5.StereoFlangerPreset(this);
			case 19:
				return new lorviDex.effects5.StereoDelayPreset(this);
			case 20:
				return new UltratapDelayEffect(this);
			case 21:
				return new lorviDex.effects5.TapeDelayEffect(this);
			case 22:
				return new lorviDex.effects5.DelayEffect(this);
			case 23:
				return new lorviDex.effects5.BbdDelayPreset(this);
			case 24:
				return new lorviDex.effects5.StereoPitchPreset(this);
			case 25:
				return new lorviDex.effects5.DualPitchFx(this);
			case 26:
				return new lorviDex.effects5.Vss3Reverb(this);
			case 27:
				return new lorviDex.effects5.GeqEffect(this);
			case 28:
				return new lorviDex.effects5.EqEffect(this);
			case 29:
				return new lorviDex.effects5.DoubleVocalFx(this);
			case 30:
				return new lorviDex.effects5.PitchFixEffect(this);
			case 31:
				return new LimiterEffect(this, 0);
			case 32:
				return new DualDeesserFx(this);
			case 33:
				return new UltraEnhancerEffect(this, 0, false);
			case 34:
				return new ExciterEffect(this);
			case 35:
				return new lorviDex.effects5.PsychoBassEffect(this);
			case 36:
				return new lorviDex.effects5.RotarySpeakerPreset(this);
			case 37:
				return new lorviDex.effects5.PhaserEffect(this);
			case 38:
				return new lorviDex.effects5.TremoloPannerEffect(this);
			case 39:
				return new TapeMachineEffect(this, false);
			case 40:
				return new MoodFilterEffect(this);
			case 41:
				return new lorviDex.effects5.SuboctaverEffect(this);
			case 42:
				return new lorviDex.effects5.RackAmpEffect(this);
			case 43:
				return new UkRockAmpEffect(this);
			case 44:
				return new AngelAmpPreset(this);
			case 45:
				return new lorviDex.effects5.JazzCleanAmpEffect(this);
			case 46:
				return new DeluxeAmpPreset(this);
			case 47:
				// Soul Analogue uses createFullEq, which must be an instance method because MachEq
				// receives this processor's ParamContext.
				return new SingleSlot(this, this, EffectProcessor.this::createFullEq, "Soul Analogue", "EQ", "wing_fx_soul_eq_sm");
			case 48:
				return new DualSlot(this, this, EqSection::new, "E88", "EQ", "wing_fx_even88e_sm");
			case 49:
				// createGainEq is bound to this processor for the same reason. The Pulsar and Mach
				// 4 factories below are static because they take no context.
				return new TripleSlot(this, this, EffectProcessor.this::createGainEq, "E84", "EQ", "wing_fx_even84e_sm");
			case 50:
				return new QuadSlot(this, this, ShelfEqSection::new, "F110", "EQ", "wing_fx_fort110_sm");
			case 51:
				return new QuintSlot(this, this, EffectProcessor::createSimpleEq, "Pulsar", "EQ", "wing_fx_pulsar_sm");
			case 52:
				return new SextSlot(this, this, EffectProcessor::createBasicEq, "Mach 4", "EQ", "wing_fx_mach_eq_sm");
			case 53:
				return new lorviDex.effects5.BodyResonatorPreset(this);
			case 54:
				return new lorviDex.effects5.C5CombinatorPreset(this);
			case 55:
				return new lorviDex.effects5.BluePlateReverbPreset(this);
			case 56:
				return new lorviDex.effects5.SubMonsterEffect(this);
			default:
				return null;
		}
	}

	private FilterSection createGainEq(ChannelParams params)
	{
		return new FilterSection(params, true, context);
	}

	private static ParametricEq createSimpleEq(ChannelParams params)
	{
		return new ParametricEq(params, 0);
	}

	private static SubAirSection createBasicEq(ChannelParams params)
	{
		return new SubAirSection(params, true, true, 0);
	}

	private MachEq createFullEq(ChannelParams params)
	{
		return new MachEq(params, true, context, 0);
	}

	@Override
	public final ModuleInfo[] listModules(int max)
	{
		// None and External are always listed first with fixed labels, so the loop starts after
		// them.
		List<ModuleInfo> list = new ArrayList<>();
		list.add(new ModuleInfo("None", "Misc", 0));
		list.add(new ModuleInfo("External", "Misc", 1));
		// With max 8 or more the list skips types 2 to 26 and starts at 27 (GEQ); otherwise it
		// starts at 2. createModule is virtual, so subclass types up to 64 are included, and
		// numbers that return null are left out. Each probe builds a new module only to describe
		// it.
		for (int i = max >= 8 ? 27 : 2; i < 65; ++i) {
			ChannelSource module = this.createModule(i);
			if (module != null) {
				list.add(new ModuleInfo(module, i));
			}
		}
		return list.toArray(new ModuleInfo[0]);
	}

	@Override
	public final BindingFactory[] slots()
	{
		return this.rawOutputs;
	}

	@Override
	public final Property<Boolean> enabled()
	{
		// Enabling is governed by the RoutingFlag built from the context and this slot's index.
		return this.routing;
	}

	@Override
	public final Property<Integer> getSelection()
	{
		return this.modeSelector;
	}

	/**
	 * This host offers no gain property and returns null; frequency below does the same.
	 */
	@Override
	public final Property<Float> gain()
	{
		return null;
	}

	@Override
	public final Property<Float> frequency()
	{
		return null;
	}

	/**
	 * Matched by constructor references and the create*Eq methods above, turning channel
	 * parameters into the settings object an EffectSlot exposes.
	 */
	interface ModuleFactory<T extends EqSettings> {
		T create(ChannelParams params);
	}

	/**
	 * Generic EQ-style module that keeps the factory and labels and creates its settings only in
	 * initParams. By default it offers the settings' gains as its parameters. The index is the
	 * number each subclass passes, from 1 for SingleSlot up to 6 for SextSlot.
	 */
	public static class EffectSlot<T extends EqSettings>
			extends ChannelSource
	{
		private final ChannelParams params;
		private final ModuleFactory<T> factory;
		public final int index;
		private final String name;
		private final String description;
		private final String iconName;
		/**
		 * Stays null until initParams runs, and getParameters reads it, so initParams must come
		 * first.
		 */
		public T settings;

		public EffectSlot(ChannelParams params, ModuleFactory<T> factory, int index, String name, String description, String iconName) {
			this.params = params;
			this.factory = factory;
			this.index = index;
			this.name = name;
			this.description = description;
			this.iconName = iconName;
		}

		@Override
		public final void initParams() {
			this.settings = this.factory.create(this.params);
		}

		@Override
		public final String getName() {
			return this.name;
		}

		@Override
		public final String getCategory() {
			return this.description;
		}

		@Override
		public final String getIconName() {
			return this.iconName;
		}

		@Override
		public Property<Float>[] getParameters () {
			return ((settings).getGains());
		}
	}
}
