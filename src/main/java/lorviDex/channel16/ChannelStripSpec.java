/*
 * Resolves '*'-separated parameter names to Binding objects for a channel strip, and builds the
 * Group tree that lists those parameters. resolveName splits the name and resolveKey switches on
 * the first token. Indexed keys read the next token as an index, and any key this class does not
 * handle goes to StripParamFactory with the same tokenizer. Bindings take three shapes: static
 * selectors that return null when the channel section they read is missing, lambdas that capture a
 * parsed index, and small Binding subclasses built on each lookup with this spec as owner. getRoot
 * adds solo, GEQ, delay and group subtrees to the superclass root, and each group override takes
 * the superclass subtree, clears its items and refills it.
 */
package lorviDex.channel16;

import lorviDex.control.Binding;
import lorviDex.process.ProcessContext;
import lorviDex.host.ChannelHost;
import lorviDex.channel2.Channel;
import lorviDex.property.Property;
import lorviDex.tree.Group;

import java.util.StringTokenizer;

/**
 * Channel strip key resolver and parameter tree. Adds this strip's own keys
 * and subtrees on top of {@link StripParamFactory}.
 */
public final class ChannelStripSpec extends StripParamFactory {

	/**
	 * Only hands the host to StripParamFactory. This class declares no fields, so its methods
	 * depend only on their arguments and inherited members.
	 */
	public ChannelStripSpec(ChannelHost ctx) {
		super(ctx);
	}

	// ---------------- canonical lookup ----------------

	@Override
	public final Binding resolveName(String name) {
		// Null or empty names return null up front, because an empty string gives StringTokenizer
		// no token and nextToken would throw NoSuchElementException.
		if (name == null || name.isEmpty()) return null;
		// Example: "geq.levels*3" gives the key "geq.levels" and leaves "3" in st for resolveKey.
		// Runs of '*' are skipped, so "geq.on**" still gives "geq.on". A name made only of '*' has
		// no token, so nextToken throws.
		final StringTokenizer st = new StringTokenizer(name, "*");
		return resolveKey(st.nextToken(), st);
	}

	/**
	 * Plain keys return a binding at once. Indexed keys (geq.levels, grp.dca, grp.mute, mix.sends)
	 * consume one more token here as an integer, so NoSuchElementException or
	 * NumberFormatException escapes when that token is missing or not numeric.
	 */
	@Override
	final Binding resolveKey(String key, StringTokenizer st) {
		switch (key) {
			// The solo key returns the channel's enabled property straight from Channel, with none
			// of the section null checks the other selectors make.
			case "solo":
				return ChannelStripSpec::getPreampInvert;
			// Config
			case "cfg.in.src":           return ChannelStripSpec::selectInSrc;
			// GEQ
			case "geq.on":               return ChannelStripSpec::selectGeqOn;
			// The band is parsed once, when the key is resolved, and captured; the returned lambda
			// ignores ctx and n. Example: "geq.levels*5" always reads levels.values[5] for
			// whatever channel it is later applied to.
			case "geq.levels": {
				final int band = Integer.parseInt(st.nextToken());
				return (ctx, ch16, n) -> selectGeqLevel(band, ctx, ch16, n);
			}
			// DCA / Mute groups
			case "grp.dca": {
				// Same pattern as geq.levels: "grp.dca*2" captures 2 and indexes the array
				// returned by getDcaMuteStates.
				final int group = Integer.parseInt(st.nextToken());
				return (ctx, ch16, n) -> getBandFreq(group, ctx, ch16, n);
			}
			// "grp.mute*2" captures 2 and indexes the array returned by getMuteStates instead.
			case "grp.mute": {
				final int group = Integer.parseInt(st.nextToken());
				return (ctx, ch16, n) -> getBandLevel(group, ctx, ch16, n);
			}
			// Gate
			case "gate.hold":            return new HoldSetting(this);
			// Delay
			case "delay.on":             return ChannelStripSpec::selectDelayOn;
			case "delay.time":           return ChannelStripSpec::selectDelayTime;
			// Main / sends
			case "mix.stOn":             return ChannelStripSpec::getColor;
			// Java evaluates Integer.parseInt before buildSendParam runs, so the slot token is
			// already consumed. For "mix.sends*2*pan" the call gets slot 2 with "pan" still left
			// in st.
			case "mix.sends":            return buildSendParam(st, Integer.parseInt(st.nextToken()));
			// Preamp
			case "preamp.trim":          return ChannelStripSpec::getPreampFilter;
			case "preamp.retTrim":       return ChannelStripSpec::getName;
			// Dynamics
			case "dyn.knee":             return new KneeSetting(this);
			case "dyn.mode":             return new ModeSetting(this);
			// Every key not listed above, such as gate.range, goes to the superclass with st
			// advanced only past the key.
			default:
				return super.resolveKey(key, st);
		}
	}

	/**
	 * Returns null while the channel has no config, and otherwise the source adapter that the
	 * config reports.
	 */
	private static Property selectInSrc(ProcessContext ctx, Channel ch16, int n) {
		return ch16.config == null ? null : ch16.config.getSourceAdapter();
	}

	/**
	 * Delay on/off lives in ch16.settings; the result is null while that section is absent.
	 */
	private static Property selectDelayOn(ProcessContext ctx, Channel ch16, int n) {
		return ch16.settings == null ? null : ch16.settings.enabled;
	}

	/**
	 * Reads the same settings section as delay on, but returns its time property.
	 */
	private static Property selectDelayTime(ProcessContext ctx, Channel ch16, int n) {
		return ch16.settings == null ? null : ch16.settings.time;
	}

	/**
	 * Reads enabled from the levels section, the same section that selectGeqLevel indexes.
	 */
	private static Property selectGeqOn(ProcessContext ctx, Channel ch16, int n) {
		return ch16.levels == null ? null : ch16.levels.enabled;
	}

	/**
	 * Returns null when source is absent, when getDcaMuteStates returns null, or when group is at
	 * or past the array end. Example: with 4 states, group 3 gives arr[3] and group 4 gives null.
	 * Only the upper bound is checked, so "grp.dca*-1" throws ArrayIndexOutOfBoundsException.
	 */
	private static Property getBandFreq(int group, ProcessContext ctx, Channel ch16, int n) {
		final Property[] arr = ch16.source == null ? null : ch16.source.getDcaMuteStates();
		return arr == null || group >= arr.length ? null : arr[group];
	}

	/**
	 * Same null and bound rules as getBandFreq, applied to the array from getMuteStates.
	 */
	private static Property getBandLevel(int group, ProcessContext ctx, Channel ch16, int n) {
		final Property[] arr = ch16.source == null ? null : ch16.source.getMuteStates();
		return arr == null || group >= arr.length ? null : arr[group];
	}

	/**
	 * Backs mix.stOn with the stereo property of the mix section, or null when there is no mix
	 * section.
	 */
	private static Property getColor(ProcessContext ctx, Channel ch16, int n) {
		return ch16.mix == null ? null : ch16.mix.stereo;
	}

	/**
	 * Backs preamp.retTrim with routing.returnTrim, using the same routing null check as
	 * getPreampFilter.
	 */
	private static Property getName(ProcessContext ctx, Channel ch16, int n) {
		return ch16.routing == null ? null : ch16.routing.returnTrim;
	}

	/**
	 * Backs preamp.trim with routing.trim.
	 */
	private static Property getPreampFilter(ProcessContext ctx, Channel ch16, int n) {
		return ch16.routing == null ? null : ch16.routing.trim;
	}

	/**
	 * Returns whatever enabled holds, which may itself be null.
	 */
	private static Property getPreampInvert(ProcessContext ctx, Channel ch16, int n) {
		return ch16.enabled;
	}

	/**
	 * The band is bounded by the runtime values array, not by the 28 options built in getRoot.
	 * With 28 values, band 27 returns values[27] and band 28 returns null; a negative band throws.
	 */
	private static Property selectGeqLevel(int selectedGeqBand, ProcessContext ctx, Channel ch16, int n) {
		final Property[] arr = ch16.levels == null ? null : ch16.levels.values;
		return arr == null || selectedGeqBand >= arr.length ? null : arr[selectedGeqBand];
	}

	/**
	 * Handles only "pan" and "tap", each bound to the given slot. Any other kind name reaches the
	 * superclass because the switch has no default.
	 */
	@Override
	final Binding buildSendParamKind(String name, StringTokenizer st, int slot) {
		switch (name) {
			case "pan": return new PanSetting(this, slot);
			case "tap": return new TapSetting(this, slot);
		}
		return super.buildSendParamKind(name, st, slot);
	}

	// ---------------- channel-kind-owned tree ----------------

	@Override
	public final Group getRoot() {
		// Starts from whatever StripParamFactory builds and adds the solo, geq, delay and grp
		// subtrees to it.
		final Group root = super.getRoot();

		final Group solo = new Group();
		// solo is a leaf with count 1 and no options. Like every node built in this class, it has
		// start Integer.MAX_VALUE and an empty key.
		solo.name = "solo"; solo.label = "Solo"; solo.flagC = true; solo.start = Integer.MAX_VALUE; solo.end = 2;
		solo.flagF = false; solo.key = ""; solo.flagH = false; solo.flagK = false; solo.leaf = true; solo.count = 1;
		root.addChild(solo);

		// geq.levels count=2
		final Group geq = new Group();
		// The geq node is a branch with end 4. Its children "on" and "levels" line up with the
		// resolver keys geq.on and geq.levels.
		geq.name = "geq"; geq.label = "GEQ"; geq.flagC = true; geq.start = Integer.MAX_VALUE;
		geq.end = 4; geq.flagF = false; geq.key = ""; geq.flagH = false; geq.flagK = false; geq.leaf = false;
		{
			final Group on = new Group();
			on.name = "on"; on.label = "On"; on.flagC = true; on.start = Integer.MAX_VALUE;
			on.end = 0; on.flagF = false; on.key = ""; on.flagH = false; on.flagK = false; on.leaf = true; on.count = 1;
			geq.addChild(on);
			final Group lv = new Group();
			// Option ids run from 0 to 27, matching the zero-based band that selectGeqLevel
			// indexes, while the labels count from "1" to "28".
			lv.addItem(new lorviDex.tree.ParamOption(0, "1", false));
			lv.addItem(new lorviDex.tree.ParamOption(1, "2", false));
			lv.addItem(new lorviDex.tree.ParamOption(2, "3", false));
			lv.addItem(new lorviDex.tree.ParamOption(3, "4", false));
			lv.addItem(new lorviDex.tree.ParamOption(4, "5", false));
			lv.addItem(new lorviDex.tree.ParamOption(5, "6", false));
			lv.addItem(new lorviDex.tree.ParamOption(6, "7", false));
			lv.addItem(new lorviDex.tree.ParamOption(7, "8", false));
			lv.addItem(new lorviDex.tree.ParamOption(8, "9", false));
			lv.addItem(new lorviDex.tree.ParamOption(9, "10", false));
			lv.addItem(new lorviDex.tree.ParamOption(10, "11", false));
			lv.addItem(new lorviDex.tree.ParamOption(11, "12", false));
			lv.addItem(new lorviDex.tree.ParamOption(12, "13", false));
			lv.addItem(new lorviDex.tree.ParamOption(13, "14", false));
			lv.addItem(new lorviDex.tree.ParamOption(14, "15", false));
			lv.addItem(new lorviDex.tree.ParamOption(15, "16", false));
			lv.addItem(new lorviDex.tree.ParamOption(16, "17", false));
			lv.addItem(new lorviDex.tree.ParamOption(17, "18", false));
			lv.addItem(new lorviDex.tree.ParamOption(18, "19", false));
			lv.addItem(new lorviDex.tree.ParamOption(19, "20", false));
			lv.addItem(new lorviDex.tree.ParamOption(20, "21", false));
			lv.addItem(new lorviDex.tree.ParamOption(21, "22", false));
			lv.addItem(new lorviDex.tree.ParamOption(22, "23", false));
			lv.addItem(new lorviDex.tree.ParamOption(23, "24", false));
			lv.addItem(new lorviDex.tree.ParamOption(24, "25", false));
			lv.addItem(new lorviDex.tree.ParamOption(25, "26", false));
			lv.addItem(new lorviDex.tree.ParamOption(26, "27", false));
			lv.addItem(new lorviDex.tree.ParamOption(27, "28", false));
			lv.name = "levels"; lv.label = "Levels"; lv.flagC = true; lv.start = Integer.MAX_VALUE;
			lv.end = 0; lv.flagF = false; lv.key = ""; lv.flagH = false; lv.flagK = false; lv.leaf = true; lv.count = 2;
			geq.addChild(lv);
		}
		root.addChild(geq);

		final Group delay = new Group();
		// The delay children "on" and "time" line up with delay.on and delay.time. The time leaf
		// is labelled "Delay", the same as its parent.
		delay.name = "delay"; delay.label = "Delay"; delay.flagC = true; delay.start = Integer.MAX_VALUE;
		delay.end = 2; delay.flagF = false; delay.key = ""; delay.flagH = false; delay.flagK = false; delay.leaf = false;
		{
			final Group on = new Group();
			on.name = "on"; on.label = "On"; on.flagC = true; on.start = Integer.MAX_VALUE;
			on.end = 0; on.flagF = false; on.key = ""; on.flagH = false; on.flagK = false; on.leaf = true; on.count = 1;
			delay.addChild(on);
			final Group t = new Group();
			t.name = "time"; t.label = "Delay"; t.flagC = true; t.start = Integer.MAX_VALUE;
			t.end = 0; t.flagF = false; t.key = ""; t.flagH = false; t.flagK = false; t.leaf = true; t.count = 2;
			delay.addChild(t);
		}
		root.addChild(delay);

		final Group grp = new Group();
		// dca and mute each get four options with ids 0 to 3, the same indices that grp.dca and
		// grp.mute parse. The resolver, however, bounds those indices by the runtime arrays.
		grp.name = "grp"; grp.label = "Groups"; grp.flagC = true; grp.start = Integer.MAX_VALUE;
		grp.end = 2; grp.flagF = false; grp.key = ""; grp.flagH = false; grp.flagK = false; grp.leaf = false;
		{
			final Group dca = new Group();
			dca.addItem(new lorviDex.tree.ParamOption(0, "1", false));
			dca.addItem(new lorviDex.tree.ParamOption(1, "2", false));
			dca.addItem(new lorviDex.tree.ParamOption(2, "3", false));
			dca.addItem(new lorviDex.tree.ParamOption(3, "4", false));
			dca.name = "dca"; dca.label = "DCA"; dca.flagC = true; dca.start = Integer.MAX_VALUE;
			dca.end = 0; dca.flagF = false; dca.key = ""; dca.flagH = false; dca.flagK = false; dca.leaf = true; dca.count = 1;
			grp.addChild(dca);
			final Group mute = new Group();
			mute.addItem(new lorviDex.tree.ParamOption(0, "1", false));
			mute.addItem(new lorviDex.tree.ParamOption(1, "2", false));
			mute.addItem(new lorviDex.tree.ParamOption(2, "3", false));
			mute.addItem(new lorviDex.tree.ParamOption(3, "4", false));
			mute.name = "mute"; mute.label = "Mute"; mute.flagC = true; mute.start = Integer.MAX_VALUE;
			mute.end = 0; mute.flagF = false; mute.key = ""; mute.flagH = false; mute.flagK = false; mute.leaf = true; mute.count = 1;
			grp.addChild(mute);
		}
		root.addChild(grp);
		return root;
	}

	// ---------------- subtree overrides ----------------

	@Override
	final Group configGroup() {
		// Takes the superclass config group, clears its items and overwrites each field below. The
		// child name "in.src" contains a dot, so with its parent it spells cfg.in.src, the key
		// mapped to selectInSrc. It is the only node in this class with flagC false.
		final Group cfg = super.configGroup();
		cfg.clearItems();
		cfg.name = "cfg"; cfg.label = "Config"; cfg.flagC = true; cfg.start = Integer.MAX_VALUE;
		cfg.end = 2; cfg.flagF = false; cfg.key = ""; cfg.flagH = false; cfg.flagK = false; cfg.leaf = false;
		{
			final Group src = new Group();
			src.name = "in.src"; src.label = "Signal sources"; src.flagC = false; src.start = Integer.MAX_VALUE;
			src.end = 0; src.flagF = false; src.key = ""; src.flagH = false; src.flagK = false; src.leaf = true; src.count = 4;
			cfg.addChild(src);
		}
		return cfg;
	}

	@Override
	final Group preampGroup() {
		// Uses the same clear-and-refill pattern as the config group. retTrim and trim share the
		// label "Trim" and differ only by name, which matches preamp.retTrim and preamp.trim.
		final Group preamp = super.preampGroup();
		preamp.clearItems();

		preamp.name = "preamp"; preamp.label = "Preamp"; preamp.flagC = true; preamp.start = Integer.MAX_VALUE;
		preamp.end = 2; preamp.flagF = false; preamp.key = ""; preamp.flagH = false; preamp.flagK = false; preamp.leaf = false;
		{
			final Group retTrim = new Group();
			retTrim.name = "retTrim"; retTrim.label = "Trim"; retTrim.flagC = true; retTrim.start = Integer.MAX_VALUE;
			retTrim.end = 0; retTrim.flagF = false; retTrim.key = ""; retTrim.flagH = false; retTrim.flagK = false; retTrim.leaf = true; retTrim.count = 2;
			preamp.addChild(retTrim);
			final Group trim = new Group();
			trim.name = "trim"; trim.label = "Trim"; trim.flagC = true; trim.start = Integer.MAX_VALUE;
			trim.end = 0; trim.flagF = false; trim.key = ""; trim.flagH = false; trim.flagK = false; trim.leaf = true; trim.count = 2;
			preamp.addChild(trim);
		}
		return preamp;
	}

	@Override
	final Group filterGroup() {
		// Unlike the other branches, filter keeps one option (id 0, label "1") after clearing and
		// has end 0. Its freq and on children have no keys in this class, so the superclass
		// resolves them.
		final Group filter = super.filterGroup();
		filter.clearItems();
		filter.addItem(new lorviDex.tree.ParamOption(0, "1", false));
		filter.name = "filter"; filter.label = "Filter (HPF/LPF)"; filter.flagC = true;
		filter.start = Integer.MAX_VALUE; filter.end = 0; filter.flagF = false; filter.key = "";
		filter.flagH = false; filter.flagK = false; filter.leaf = false;
		{
			final Group freq = new Group();
			freq.name = "freq"; freq.label = "Freq"; freq.flagC = true; freq.start = Integer.MAX_VALUE;
			freq.end = 0; freq.flagF = false; freq.key = ""; freq.flagH = false; freq.flagK = false; freq.leaf = true; freq.count = 2;
			filter.addChild(freq);
			final Group on = new Group();
			on.name = "on"; on.label = "On"; on.flagC = true; on.start = Integer.MAX_VALUE;
			on.end = 0; on.flagF = false; on.key = ""; on.flagH = false; on.flagK = false; on.leaf = true; on.count = 1;
			filter.addChild(on);
		}
		return filter;
	}

	@Override
	final Group dynGroup() {
		// The dynamics branch has end 5. Its knee leaf (count 2) and mode leaf (count 4) match
		// dyn.knee and dyn.mode, which resolve to KneeSetting and ModeSetting.
		final Group dyn = super.dynGroup();
		dyn.clearItems();
		dyn.name = "dyn"; dyn.label = "Dynamics"; dyn.flagC = true; dyn.start = Integer.MAX_VALUE;
		dyn.end = 5; dyn.flagF = false; dyn.key = ""; dyn.flagH = false; dyn.flagK = false; dyn.leaf = false;
		{
			final Group knee = new Group();
			knee.name = "knee"; knee.label = "Knee"; knee.flagC = true; knee.start = Integer.MAX_VALUE;
			knee.end = 0; knee.flagF = false; knee.key = ""; knee.flagH = false; knee.flagK = false; knee.leaf = true; knee.count = 2;
			dyn.addChild(knee);
			final Group mode = new Group();
			mode.name = "mode"; mode.label = "Mode"; mode.flagC = true; mode.start = Integer.MAX_VALUE;
			mode.end = 0; mode.flagF = false; mode.key = ""; mode.flagH = false; mode.flagK = false; mode.leaf = true; mode.count = 4;
			dyn.addChild(mode);
		}
		return dyn;
	}

	@Override
	final Group gateGroup() {
		// The gate branch has end 3. hold maps to gate.hold here, while the range leaf, labelled
		// "Depth", has no key in this class.
		final Group gate = super.gateGroup();
		gate.clearItems();
		gate.name = "gate"; gate.label = "Gate"; gate.flagC = true; gate.start = Integer.MAX_VALUE;
		gate.end = 3; gate.flagF = false; gate.key = ""; gate.flagH = false; gate.flagK = false; gate.leaf = false;
		{
			final Group hold = new Group();
			hold.name = "hold"; hold.label = "Hold"; hold.flagC = true; hold.start = Integer.MAX_VALUE;
			hold.end = 0; hold.flagF = false; hold.key = ""; hold.flagH = false; hold.flagK = false; hold.leaf = true; hold.count = 2;
			gate.addChild(hold);
			final Group rng = new Group();
			rng.name = "range"; rng.label = "Depth"; rng.flagC = true; rng.start = Integer.MAX_VALUE;
			rng.end = 0; rng.flagF = false; rng.key = ""; rng.flagH = false; rng.flagK = false; rng.leaf = true; rng.count = 2;
			gate.addChild(rng);
		}
		return gate;
	}

	@Override
	final Group mixGroup() {
		// The main branch has end 6. Its stOn leaf backs mix.stOn, and the sends branch lists 15
		// send options with ids 0 to 14.
		final Group mix = super.mixGroup();
		mix.clearItems();
		mix.name = "mix"; mix.label = "Main"; mix.flagC = true; mix.start = Integer.MAX_VALUE;
		mix.end = 6; mix.flagF = false; mix.key = ""; mix.flagH = false; mix.flagK = false; mix.leaf = false;
		{
			final Group stereo = new Group();
			stereo.name = "stOn"; stereo.label = "Stereo On"; stereo.flagC = true; stereo.start = Integer.MAX_VALUE;
			stereo.end = 0; stereo.flagF = false; stereo.key = ""; stereo.flagH = false; stereo.flagK = false; stereo.leaf = true; stereo.count = 1;
			mix.addChild(stereo);
			final Group send = new Group();
			send.addItem(new lorviDex.tree.ParamOption(0, "1", false));
			send.addItem(new lorviDex.tree.ParamOption(1, "2", false));
			send.addItem(new lorviDex.tree.ParamOption(2, "3", false));
			send.addItem(new lorviDex.tree.ParamOption(3, "4", false));
			send.addItem(new lorviDex.tree.ParamOption(4, "5", false));
			send.addItem(new lorviDex.tree.ParamOption(5, "6", false));
			send.addItem(new lorviDex.tree.ParamOption(6, "7", false));
			send.addItem(new lorviDex.tree.ParamOption(7, "8", false));
			send.addItem(new lorviDex.tree.ParamOption(8, "9", false));
			send.addItem(new lorviDex.tree.ParamOption(9, "10", false));
			send.addItem(new lorviDex.tree.ParamOption(10, "11", false));
			send.addItem(new lorviDex.tree.ParamOption(11, "12", false));
			send.addItem(new lorviDex.tree.ParamOption(12, "13", false));
			send.addItem(new lorviDex.tree.ParamOption(13, "14", false));
			send.addItem(new lorviDex.tree.ParamOption(14, "15", false));
			send.name = "sends"; send.label = "Sends"; send.flagC = true; send.start = Integer.MAX_VALUE;
			// Each send offers lvl, on, pan and tap. pan and tap are the two kinds that
			// buildSendParamKind handles here, so lvl and on pass on to the superclass.
			send.end = 5; send.flagF = false; send.key = ""; send.flagH = false; send.flagK = false; send.leaf = false;
			{
				final Group lvl = new Group();
				lvl.name = "lvl"; lvl.label = "Level"; lvl.flagC = true; lvl.start = Integer.MAX_VALUE;
				lvl.end = 0; lvl.flagF = false; lvl.key = ""; lvl.flagH = false; lvl.flagK = false; lvl.leaf = true; lvl.count = 2;
				send.addChild(lvl);
				final Group on = new Group();
				on.name = "on"; on.label = "On"; on.flagC = true; on.start = Integer.MAX_VALUE;
				on.end = 0; on.flagF = false; on.key = ""; on.flagH = false; on.flagK = false; on.leaf = true; on.count = 1;
				send.addChild(on);
				final Group pan = new Group();
				pan.name = "pan"; pan.label = "Pan"; pan.flagC = true; pan.start = Integer.MAX_VALUE;
				pan.end = 0; pan.flagF = false; pan.key = ""; pan.flagH = false; pan.flagK = false; pan.leaf = true; pan.count = 2;
				send.addChild(pan);
				final Group tap = new Group();
				tap.name = "tap"; tap.label = "Tap"; tap.flagC = true; tap.start = Integer.MAX_VALUE;
				tap.end = 0; tap.flagF = false; tap.key = ""; tap.flagH = false; tap.flagK = false; tap.leaf = true; tap.count = 4;
				send.addChild(tap);
			}
			mix.addChild(send);
		}
		return mix;
	}

	@Override
	final Group peqGroup() {
		// The PEQ branch has end 4, and resolveKey handles none of its keys here.
		final Group peq = super.peqGroup();
		peq.clearItems();
		peq.name = "peq"; peq.label = "PEQ"; peq.flagC = true; peq.start = Integer.MAX_VALUE;
		peq.end = 4; peq.flagF = false; peq.key = ""; peq.flagH = false; peq.flagK = false; peq.leaf = false;
		{
			final Group band = new Group();
			band.addItem(new lorviDex.tree.ParamOption(0, "1", false));
			band.addItem(new lorviDex.tree.ParamOption(1, "2", false));
			band.addItem(new lorviDex.tree.ParamOption(2, "3", false));
			band.addItem(new lorviDex.tree.ParamOption(3, "4", false));
			// This option, with id -1 and a true flag, is the only one of its kind in the tree. It
			// is labelled "Current band" and sits beside the fixed bands 0 to 3.
			band.addItem(new lorviDex.tree.ParamOption(-1, "Current band", true));
			band.name = "bands"; band.label = "Band"; band.flagC = true; band.start = Integer.MAX_VALUE;
			band.end = 0; band.flagF = false; band.key = ""; band.flagH = false; band.flagK = false; band.leaf = false;
			{
				final Group freq = new Group();
				freq.name = "freq"; freq.label = "Freq"; freq.flagC = true; freq.start = Integer.MAX_VALUE;
				freq.end = 0; freq.flagF = false; freq.key = ""; freq.flagH = false; freq.flagK = false; freq.leaf = true; freq.count = 2;
				band.addChild(freq);
				final Group gain = new Group();
				gain.name = "gain"; gain.label = "Gain"; gain.flagC = true; gain.start = Integer.MAX_VALUE;
				gain.end = 0; gain.flagF = false; gain.key = ""; gain.flagH = false; gain.flagK = false; gain.leaf = true; gain.count = 2;
				band.addChild(gain);
				final Group q = new Group();
				q.name = "q"; q.label = "Q"; q.flagC = true; q.start = Integer.MAX_VALUE;
				q.end = 0; q.flagF = false; q.key = ""; q.flagH = false; q.flagK = false; q.leaf = true; q.count = 2;
				band.addChild(q);
				final Group ty = new Group();
				ty.name = "type"; ty.label = "Type"; ty.flagC = true; ty.start = Integer.MAX_VALUE;
				ty.end = 0; ty.flagF = false; ty.key = ""; ty.flagH = false; ty.flagK = false; ty.leaf = true; ty.count = 4;
				band.addChild(ty);
			}
			peq.addChild(band);
		}
		return peq;
	}
}
