/*
 * Maps dotted parameter names to property bindings on a channel and builds the matching parameter
 * tree. resolveName splits a name on '*' into a key and argument tokens, and resolveKey turns the
 * key into a binding. Any index argument is parsed once at that point and carried by the returned
 * lambda or value-source object. Keys not matched here go to the superclass. The lambdas read a
 * sub-object of whichever Channel is passed later and yield null when that sub-object is absent.
 * The section methods take the superclass group, clear its items and reset its fields before
 * adding child groups, while getRoot appends solo, GEQ and groups sections to the inherited root.
 */
package lorviDex.channel16;

import lorviDex.process.ProcessContext;
import lorviDex.channel2.Channel;
import lorviDex.control.Binding;
import lorviDex.filter.FilterBand;
import lorviDex.host.ChannelHost;
import lorviDex.property.Property;
import lorviDex.tree.ParamOption;

import java.util.StringTokenizer;

/**
 * A StripParamFactory whose keys and tree cover solo, GEQ, DCA groups, input sources, preamp,
 * filter, dynamics, gate, mix and PEQ sections.
 */
public final class EffectFactory extends StripParamFactory {
    public EffectFactory( ChannelHost app ) {
        super( app );
    }

    @Override
	public final Binding resolveName( String shortName ) {
        // Null or empty names resolve to no binding instead of reaching the tokenizer.
        if (shortName == null || shortName.isEmpty())
			return null;

		// the key comes first, any further '*'-separated tokens are its arguments
		final StringTokenizer st = new StringTokenizer( shortName, "*" );
		// For "geq.levels*3" the key is "geq.levels" and "3" stays in st for resolveKey; a name
		// made only of '*' yields no token, so nextToken throws NoSuchElementException.
		return resolveKey( st.nextToken(), st );
	}

	/**
	 * Index arguments are read from st here, once, in token order; a missing token throws
	 * NoSuchElementException and a non-numeric one NumberFormatException. The lambda bindings read
	 * only their channel argument, not the context or parameter number.
	 */
	@Override
	final Binding resolveKey( String key, StringTokenizer st ) {
		switch( key ) {
		case "cfg.in.src":               return ( context, contentProviderDyn, paramNr ) -> getInputSource( context, contentProviderDyn, paramNr );
		// The first argument is parsed as the filter number, and the tokenizer is passed on with
		// the rest still unread, so "preamp.filter*0*type" passes 0 and leaves "type" in st.
		case "preamp.filter":            return buildFilterParam( st, Integer.parseInt( st.nextToken() ) );
		case "preamp.trim":              return ( context, contentProviderDyn, paramNr ) -> getPreampFilter( context, contentProviderDyn, paramNr );
		// The solo key resolves to the channel's own enabled field through getPreampInvert.
		case "solo":                     return ( context, contentProviderDyn, paramNr ) -> getPreampInvert( context, contentProviderDyn, paramNr );
		case "geq.on":                   return ( context, contentProviderDyn, paramNr ) -> getColor( context, contentProviderDyn, paramNr );
		// idx is captured as a final local, so "geq.levels*5" always asks for values[5] of
		// whatever channel is given later; an index past the end shows up only then, as a null.
		case "geq.levels":               { final int idx = Integer.parseInt( st.nextToken() ); return ( context, contentProviderDyn, paramNr ) -> getGeqLevel( idx, context, contentProviderDyn, paramNr ); }
		// The captured index selects one entry of the source's DCA mute-state array via
		// getBandFreq.
		case "grp.dca":                  { final int idx = Integer.parseInt( st.nextToken() ); return ( context, contentProviderDyn, paramNr ) -> getBandFreq( idx, context, contentProviderDyn, paramNr ); }
		// The gate and dynamics keys each return a new value-source object holding this factory
		// instead of a lambda.
		case "gate.hold":		         return new GainValueSource( this );
		case "dyn.model":                return new ChannelValueSource( this );
		case "dyn.parallel":             return new QueueValueSource( this );
		case "dyn.knee":                 return new LevelValueSource( this );
		case "dyn.mode":                 return new ItemValueSource( this );
		case "dyn.dry":                  return new DryLevelParam( this );
		case "dyn.wet":                  return new OutputValueSource( this );
		case "mix.stOn":                 return ( context, contentProviderDyn, paramNr ) -> getName( context, contentProviderDyn, paramNr );
		// Unlisted keys fall to the superclass with st still holding any unread argument tokens.
		default:                         return super.resolveKey( key, st );
		}
	}

	/**
	 * Returns the config section's source adapter, or null when the channel has no config section.
	 */
	private static Property<?> getInputSource( ProcessContext context, Channel contentProviderDyn, int param_nr ) {
		if( contentProviderDyn.config == null )
			return null;
		return contentProviderDyn.config.getSourceAdapter();
	}

	/**
	 * Backs geq.on with the levels section's enabled property, or null when the channel has no
	 * levels section.
	 */
	private static Property<?> getColor( ProcessContext context, Channel contentProviderDyn, int param_nr ) {
		if( contentProviderDyn.levels == null )
			return null;
		return contentProviderDyn.levels.enabled;
	}

	/**
	 * Backs mix.stOn with the mix section's stereo property, or null without a mix section.
	 */
	private static Property<?> getName( ProcessContext c, Channel contentProviderDyn, int param_nr ) {
		if( contentProviderDyn.mix == null )
			return null;
		return contentProviderDyn.mix.stereo;
	}

	/**
	 * Backs preamp.trim with routing.trim, yielding null when routing is absent.
	 */
	private static Property<?> getPreampFilter( ProcessContext c, Channel contentProviderDyn, int param_nr ) {
		if( contentProviderDyn.routing == null )
			return null;
		return contentProviderDyn.routing.trim;
	}

	/**
	 * Reads enabled straight off the channel, so unlike its neighbours it has no null-section
	 * branch.
	 */
	private static Property<?> getPreampInvert( ProcessContext c, Channel contentProviderDyn, int param_nr ) {
		return contentProviderDyn.enabled;
	}

	/**
	 * Only the "type" kind is handled here, bound to the type of filter band udx; other kinds go
	 * to the superclass with st as received.
	 */
	@Override
	final Binding buildFilterParamKind( String name, StringTokenizer st, int udx ) {
		switch( name ) {
		case "type":                    return ( context, contentProviderDyn, paramNr ) -> getBandLevel( udx, context, contentProviderDyn, paramNr );
		default:                        return super.buildFilterParamKind( name, st, udx );
		}
	}

	/**
	 * Returns values[x] when the levels section and its array exist and x is below the length,
	 * else null; for a 3-element array, x = 2 returns values[2] and x = 3 returns null.
	 */
	private static Property<?> getGeqLevel( int x, ProcessContext c, Channel contentProviderDyn, int param_nr ) {
		// A missing levels section becomes a null array here, so both cases fall through to the
		// single null return.
		final Property<?>[] values = contentProviderDyn.levels == null ? null : contentProviderDyn.levels.values;
		if ( values != null && x < values.length )
			return values[ x ];

		return null;
	}

	/**
	 * Same pattern as getGeqLevel over the DCA mute-state array, calling getDcaMuteStates only
	 * when a source is present.
	 */
	private static Property<?> getBandFreq( int b, ProcessContext c, Channel contentProviderDyn, int param_nr ) {
		final Property<?>[] values = contentProviderDyn.source == null ? null : contentProviderDyn.source.getDcaMuteStates();
		if ( values != null && b < values.length )
			return values[ b ];

		return null;
	}

	/**
	 * Looks up band b in the routing section's effects array and returns its type property; the
	 * length check turns an index past the end into null.
	 */
	private static Property<?> getBandLevel( int b, ProcessContext c, Channel contentProviderDyn, int param_nr ) {
		final FilterBand[] bands = contentProviderDyn.routing == null ? null : contentProviderDyn.routing.getEffects();
		if ( bands != null && b < bands.length )
			return bands[ b ].getType();

		return null;
	}

	/**
	 * Adds three sections after whatever the superclass root already holds, in the order solo,
	 * GEQ, groups, and returns that same root instance.
	 */
	@Override
	public final lorviDex.tree.Group getRoot() {
		final lorviDex.tree.Group root = super.getRoot();

		// solo is a single leaf with no options; its name matches the resolveKey case "solo".
		final lorviDex.tree.Group soloGroup = new lorviDex.tree.Group();
		soloGroup.name = "solo";
		soloGroup.label = "Solo";
		soloGroup.flagC = true;
		soloGroup.start = 0x7fffffff;
		soloGroup.end = 2;
		soloGroup.flagF = false;
		soloGroup.key = "";
		soloGroup.flagH = false;
		soloGroup.flagK = false;
		soloGroup.leaf = true;
		soloGroup.count = 1;
		root.addChild( soloGroup );

		// Children are attached to greqGroup first, and greqGroup joins the root only after both
		// of them are in place.
		final lorviDex.tree.Group greqGroup = new lorviDex.tree.Group();
		greqGroup.name = "geq";
		greqGroup.label = "GEQ";
		greqGroup.flagC = true;
		greqGroup.start = 0x7fffffff;
		greqGroup.end = 4;
		greqGroup.flagF = false;
		greqGroup.key = "";
		greqGroup.flagH = false;
		greqGroup.flagK = false;
		greqGroup.leaf = false;

		final lorviDex.tree.Group geq_onGroup = new lorviDex.tree.Group();
		geq_onGroup.name = "on";
		geq_onGroup.label = "On";
		geq_onGroup.flagC = true;
		geq_onGroup.start = 0x7fffffff;
		geq_onGroup.end = 0;
		geq_onGroup.flagF = false;
		geq_onGroup.key = "";
		geq_onGroup.flagH = false;
		geq_onGroup.flagK = false;
		geq_onGroup.leaf = true;
		geq_onGroup.count = 1;
		greqGroup.addChild( geq_onGroup );

		// Twenty-eight options whose values run 0 to 27 while their labels run 1 to 28, so the
		// option labelled "5" has value 4.
		final lorviDex.tree.Group geq_levelsGroup = new lorviDex.tree.Group();
		geq_levelsGroup.addItem(new ParamOption(0, "1", false));
		geq_levelsGroup.addItem(new ParamOption(1, "2", false));
		geq_levelsGroup.addItem(new ParamOption(2, "3", false));
		geq_levelsGroup.addItem(new ParamOption(3, "4", false));
		geq_levelsGroup.addItem(new ParamOption(4, "5", false));
		geq_levelsGroup.addItem(new ParamOption(5, "6", false));
		geq_levelsGroup.addItem(new ParamOption(6, "7", false));
		geq_levelsGroup.addItem(new ParamOption(7, "8", false));
		geq_levelsGroup.addItem(new ParamOption(8, "9", false));
		geq_levelsGroup.addItem(new ParamOption(9, "10", false));
		geq_levelsGroup.addItem(new ParamOption(10, "11", false));
		geq_levelsGroup.addItem(new ParamOption(11, "12", false));
		geq_levelsGroup.addItem(new ParamOption(12, "13", false));
		geq_levelsGroup.addItem(new ParamOption(13, "14", false));
		geq_levelsGroup.addItem(new ParamOption(14, "15", false));
		geq_levelsGroup.addItem(new ParamOption(15, "16", false));
		geq_levelsGroup.addItem(new ParamOption(16, "17", false));
		geq_levelsGroup.addItem(new ParamOption(17, "18", false));
		geq_levelsGroup.addItem(new ParamOption(18, "19", false));
		geq_levelsGroup.addItem(new ParamOption(19, "20", false));
		geq_levelsGroup.addItem(new ParamOption(20, "21", false));
		geq_levelsGroup.addItem(new ParamOption(21, "22", false));
		geq_levelsGroup.addItem(new ParamOption(22, "23", false));
		geq_levelsGroup.addItem(new ParamOption(23, "24", false));
		geq_levelsGroup.addItem(new ParamOption(24, "25", false));
		geq_levelsGroup.addItem(new ParamOption(25, "26", false));
		geq_levelsGroup.addItem(new ParamOption(26, "27", false));
		geq_levelsGroup.addItem(new ParamOption(27, "28", false));
		geq_levelsGroup.name = "levels";
		geq_levelsGroup.label = "Levels";
		geq_levelsGroup.flagC = true;
		geq_levelsGroup.start = 0x7fffffff;
		geq_levelsGroup.end = 0;
		geq_levelsGroup.flagF = false;
		geq_levelsGroup.key = "";
		geq_levelsGroup.flagH = false;
		geq_levelsGroup.flagK = false;
		geq_levelsGroup.leaf = true;
		geq_levelsGroup.count = 2;
		greqGroup.addChild( geq_levelsGroup );

		root.addChild( greqGroup );

		// The groups node holds one leaf, dca, whose names together match the key "grp.dca".
		final lorviDex.tree.Group groupsGroup = new lorviDex.tree.Group();
		groupsGroup.name = "grp";
		groupsGroup.label = "Groups";
		groupsGroup.flagC = true;
		groupsGroup.start = 0x7fffffff;
		groupsGroup.end = 2;
		groupsGroup.flagF = false;
		groupsGroup.key = "";
		groupsGroup.flagH = false;
		groupsGroup.flagK = false;
		groupsGroup.leaf = false;

		// Sixteen options in the same layout as the levels list: value 0 labelled "1" through
		// value 15 labelled "16".
		final lorviDex.tree.Group dcaGroup = new lorviDex.tree.Group();
		dcaGroup.addItem(new ParamOption(0, "1", false));
		dcaGroup.addItem(new ParamOption(1, "2", false));
		dcaGroup.addItem(new ParamOption(2, "3", false));
		dcaGroup.addItem(new ParamOption(3, "4", false));
		dcaGroup.addItem(new ParamOption(4, "5", false));
		dcaGroup.addItem(new ParamOption(5, "6", false));
		dcaGroup.addItem(new ParamOption(6, "7", false));
		dcaGroup.addItem(new ParamOption(7, "8", false));
		dcaGroup.addItem(new ParamOption(8, "9", false));
		dcaGroup.addItem(new ParamOption(9, "10", false));
		dcaGroup.addItem(new ParamOption(10, "11", false));
		dcaGroup.addItem(new ParamOption(11, "12", false));
		dcaGroup.addItem(new ParamOption(12, "13", false));
		dcaGroup.addItem(new ParamOption(13, "14", false));
		dcaGroup.addItem(new ParamOption(14, "15", false));
		dcaGroup.addItem(new ParamOption(15, "16", false));
		dcaGroup.name = "dca";
		dcaGroup.label = "DCA";
		dcaGroup.flagC = true;
		dcaGroup.start = 0x7fffffff;
		dcaGroup.end = 0;
		dcaGroup.flagF = false;
		dcaGroup.key = "";
		dcaGroup.flagH = false;
		dcaGroup.flagK = false;
		dcaGroup.leaf = true;
		dcaGroup.count = 1;
		groupsGroup.addChild( dcaGroup );

		root.addChild( groupsGroup );

		return root;
	}

	/**
	 * Reuses the superclass group object, clears its items and overwrites each field shown, then
	 * adds one leaf, in.src, which is the only node in this file with flagC false.
	 */
	@Override
	final lorviDex.tree.Group configGroup() {
		final lorviDex.tree.Group g = super.configGroup();
		g.clearItems();
		g.name = "cfg";
		g.label = "Config";
		g.flagC = true;
		g.start = 0x7fffffff;
		g.end = 2;
		g.flagF = false;
		g.key = "";
		g.flagH = false;
		g.flagK = false;
		g.leaf = false;

		final lorviDex.tree.Group src = new lorviDex.tree.Group();
		src.name = "in.src";
		src.label = "Signal sources";
		src.flagC = false;
		src.start = 0x7fffffff;
		src.end = 0;
		src.flagF = false;
		src.key = "";
		src.flagH = false;
		src.flagK = false;
		src.leaf = true;
		src.count = 4;
		g.addChild( src );

		return g;
	}

	/**
	 * Same reset pattern as configGroup, adding a single trim leaf whose path matches the
	 * preamp.trim key.
	 */
	@Override
	final lorviDex.tree.Group preampGroup() {
		final lorviDex.tree.Group g = super.preampGroup();
		g.clearItems();
		g.name = "preamp";
		g.label = "Preamp";
		g.flagC = true;
		g.start = 0x7fffffff;
		g.end = 2;
		g.flagF = false;
		g.key = "";
		g.flagH = false;
		g.flagK = false;
		g.leaf = false;

		final lorviDex.tree.Group trim = new lorviDex.tree.Group();
		trim.name = "trim";
		trim.label = "Trim";
		trim.flagC = true;
		trim.start = 0x7fffffff;
		trim.end = 0;
		trim.flagF = false;
		trim.key = "";
		trim.flagH = false;
		trim.flagK = false;
		trim.leaf = true;
		trim.count = 2;
		g.addChild( trim );

		return g;
	}

	/**
	 * After clearing, exactly one option is added, value 0 labelled "1", then freq, on and type
	 * leaves; type is the kind buildFilterParamKind handles in this class.
	 */
	@Override
	final lorviDex.tree.Group filterGroup() {
		final lorviDex.tree.Group g = super.filterGroup();
		g.clearItems();
		g.addItem(new ParamOption(0, "1", false));
		g.name = "filter";
		g.label = "Filter (HPF/LPF)";
		g.flagC = true;
		g.start = 0x7fffffff;
		g.end = 0;
		g.flagF = false;
		g.key = "";
		g.flagH = false;
		g.flagK = false;
		g.leaf = false;

		final lorviDex.tree.Group freq = new lorviDex.tree.Group();
		freq.name = "freq";
		freq.label = "Freq";
		freq.flagC = true;
		freq.start = 0x7fffffff;
		freq.end = 0;
		freq.flagF = false;
		freq.key = "";
		freq.flagH = false;
		freq.flagK = false;
		freq.leaf = true;
		freq.count = 2;
		g.addChild( freq );

		final lorviDex.tree.Group on = new lorviDex.tree.Group();
		on.name = "on";
		on.label = "On";
		on.flagC = true;
		on.start = 0x7fffffff;
		on.end = 0;
		on.flagF = false;
		on.key = "";
		on.flagH = false;
		on.flagK = false;
		on.leaf = true;
		on.count = 1;
		g.addChild( on );

		final lorviDex.tree.Group type = new lorviDex.tree.Group();
		type.name = "type";
		type.label = "Type";
		type.flagC = true;
		type.start = 0x7fffffff;
		type.end = 0;
		type.flagF = false;
		type.key = "";
		type.flagH = false;
		type.flagK = false;
		type.leaf = true;
		type.count = 4;
		g.addChild( type );

		return g;
	}

	/**
	 * Adds six leaves in fixed order: dry, knee, mode, model, parallel and wet. dry and wet share
	 * the label "Level" and mode and model share "Mode", so only their names tell them apart.
	 */
	@Override
	final lorviDex.tree.Group dynGroup() {
		final lorviDex.tree.Group g = super.dynGroup();
		g.clearItems();
		g.name = "dyn";
		g.label = "Dynamics";
		g.flagC = true;
		g.start = 0x7fffffff;
		g.end = 5;
		g.flagF = false;
		g.key = "";
		g.flagH = false;
		g.flagK = false;
		g.leaf = false;

		final lorviDex.tree.Group dry = new lorviDex.tree.Group();
		dry.name = "dry";
		dry.label = "Level";
		dry.flagC = true;
		dry.start = 0x7fffffff;
		dry.end = 0;
		dry.flagF = false;
		dry.key = "";
		dry.flagH = false;
		dry.flagK = false;
		dry.leaf = true;
		dry.count = 2;
		g.addChild( dry );

		final lorviDex.tree.Group knee = new lorviDex.tree.Group();
		knee.name = "knee";
		knee.label = "Knee";
		knee.flagC = true;
		knee.start = 0x7fffffff;
		knee.end = 0;
		knee.flagF = false;
		knee.key = "";
		knee.flagH = false;
		knee.flagK = false;
		knee.leaf = true;
		knee.count = 2;
		g.addChild( knee );

		final lorviDex.tree.Group mode = new lorviDex.tree.Group();
		mode.name = "mode";
		mode.label = "Mode";
		mode.flagC = true;
		mode.start = 0x7fffffff;
		mode.end = 0;
		mode.flagF = false;
		mode.key = "";
		mode.flagH = false;
		mode.flagK = false;
		mode.leaf = true;
		mode.count = 4;
		g.addChild( mode );

		// model is the only node in this file whose start is not 0x7fffffff.
		final lorviDex.tree.Group model = new lorviDex.tree.Group();
		model.name = "model";
		model.label = "Mode";
		model.flagC = true;
		model.start = 0x1d;
		model.end = 0;
		model.flagF = false;
		model.key = "";
		model.flagH = false;
		model.flagK = false;
		model.leaf = true;
		model.count = 4;
		g.addChild( model );

		final lorviDex.tree.Group parallel = new lorviDex.tree.Group();
		parallel.name = "parallel";
		parallel.label = "ParallelPath";
		parallel.flagC = true;
		parallel.start = 0x7fffffff;
		parallel.end = 0;
		parallel.flagF = false;
		parallel.key = "";
		parallel.flagH = false;
		parallel.flagK = false;
		parallel.leaf = true;
		parallel.count = 1;
		g.addChild( parallel );

		final lorviDex.tree.Group wet = new lorviDex.tree.Group();
		wet.name = "wet";
		wet.label = "Level";
		wet.flagC = true;
		wet.start = 0x7fffffff;
		wet.end = 0;
		wet.flagF = false;
		wet.key = "";
		wet.flagH = false;
		wet.flagK = false;
		wet.leaf = true;
		wet.count = 2;
		g.addChild( wet );

		return g;
	}

	/**
	 * Resets the gate section and adds hold and range leaves, with range shown under the label
	 * "Depth".
	 */
	@Override
	final lorviDex.tree.Group gateGroup() {
		final lorviDex.tree.Group g = super.gateGroup();
		g.clearItems();
		g.name = "gate";
		g.label = "Gate";
		g.flagC = true;
		g.start = 0x7fffffff;
		g.end = 3;
		g.flagF = false;
		g.key = "";
		g.flagH = false;
		g.flagK = false;
		g.leaf = false;

		final lorviDex.tree.Group hold = new lorviDex.tree.Group();
		hold.name = "hold";
		hold.label = "Hold";
		hold.flagC = true;
		hold.start = 0x7fffffff;
		hold.end = 0;
		hold.flagF = false;
		hold.key = "";
		hold.flagH = false;
		hold.flagK = false;
		hold.leaf = true;
		hold.count = 2;
		g.addChild( hold );

		final lorviDex.tree.Group range = new lorviDex.tree.Group();
		range.name = "range";
		range.label = "Depth";
		range.flagC = true;
		range.start = 0x7fffffff;
		range.end = 0;
		range.flagF = false;
		range.key = "";
		range.flagH = false;
		range.flagK = false;
		range.leaf = true;
		range.count = 2;
		g.addChild( range );

		return g;
	}

	/**
	 * Adds the stOn leaf, then a sends node; its lvl and on leaves are attached before sends joins
	 * the section.
	 */
	@Override
	final lorviDex.tree.Group mixGroup() {
		final lorviDex.tree.Group g = super.mixGroup();
		g.clearItems();
		g.name = "mix";
		g.label = "Main";
		g.flagC = true;
		g.start = 0x7fffffff;
		g.end = 6;
		g.flagF = false;
		g.key = "";
		g.flagH = false;
		g.flagK = false;
		g.leaf = false;

		final lorviDex.tree.Group stOn = new lorviDex.tree.Group();
		stOn.name = "stOn";
		stOn.label = "Stereo On";
		stOn.flagC = true;
		stOn.start = 0x7fffffff;
		stOn.end = 0;
		stOn.flagF = false;
		stOn.key = "";
		stOn.flagH = false;
		stOn.flagK = false;
		stOn.leaf = true;
		stOn.count = 1;
		g.addChild( stOn );

		// Eighteen send options, values 0 to 17 labelled 1 to 18.
		final lorviDex.tree.Group sends = new lorviDex.tree.Group();
		sends.addItem(new ParamOption(0, "1", false));
		sends.addItem(new ParamOption(1, "2", false));
		sends.addItem(new ParamOption(2, "3", false));
		sends.addItem(new ParamOption(3, "4", false));
		sends.addItem(new ParamOption(4, "5", false));
		sends.addItem(new ParamOption(5, "6", false));
		sends.addItem(new ParamOption(6, "7", false));
		sends.addItem(new ParamOption(7, "8", false));
		sends.addItem(new ParamOption(8, "9", false));
		sends.addItem(new ParamOption(9, "10", false));
		sends.addItem(new ParamOption(10, "11", false));
		sends.addItem(new ParamOption(11, "12", false));
		sends.addItem(new ParamOption(12, "13", false));
		sends.addItem(new ParamOption(13, "14", false));
		sends.addItem(new ParamOption(14, "15", false));
		sends.addItem(new ParamOption(15, "16", false));
		sends.addItem(new ParamOption(16, "17", false));
		sends.addItem(new ParamOption(17, "18", false));
		sends.name = "sends";
		sends.label = "Sends";
		sends.flagC = true;
		sends.start = 0x7fffffff;
		sends.end = 5;
		sends.flagF = false;
		sends.key = "";
		sends.flagH = false;
		sends.flagK = false;
		sends.leaf = false;

		final lorviDex.tree.Group lvl = new lorviDex.tree.Group();
		lvl.name = "lvl";
		lvl.label = "Level";
		lvl.flagC = true;
		lvl.start = 0x7fffffff;
		lvl.end = 0;
		lvl.flagF = false;
		lvl.key = "";
		lvl.flagH = false;
		lvl.flagK = false;
		lvl.leaf = true;
		lvl.count = 2;
		sends.addChild( lvl );

		final lorviDex.tree.Group on = new lorviDex.tree.Group();
		on.name = "on";
		on.label = "On";
		on.flagC = true;
		on.start = 0x7fffffff;
		on.end = 0;
		on.flagF = false;
		on.key = "";
		on.flagH = false;
		on.flagK = false;
		on.leaf = true;
		on.count = 1;
		sends.addChild( on );

		g.addChild( sends );

		return g;
	}

	/**
	 * Resets the PEQ section and adds one bands node whose freq, gain, q and type leaves are
	 * attached before it joins the section.
	 */
	@Override
	final lorviDex.tree.Group peqGroup() {
		final lorviDex.tree.Group g = super.peqGroup();
		g.clearItems();
		g.name = "peq";
		g.label = "PEQ";
		g.flagC = true;
		g.start = 0x7fffffff;
		g.end = 4;
		g.flagF = false;
		g.key = "";
		g.flagH = false;
		g.flagK = false;
		g.leaf = false;

		final lorviDex.tree.Group bands = new lorviDex.tree.Group();
		bands.addItem(new ParamOption(0, "1", false));
		bands.addItem(new ParamOption(1, "2", false));
		bands.addItem(new ParamOption(2, "3", false));
		bands.addItem(new ParamOption(3, "4", false));
		// Besides the four numbered bands, one option has value -1, the label "Current band" and
		// true as its third argument, setting it apart from the fixed bands.
		bands.addItem(new ParamOption(-1, "Current band", true));
		bands.name = "bands";
		bands.label = "Band";
		bands.flagC = true;
		bands.start = 0x7fffffff;
		bands.end = 0;
		bands.flagF = false;
		bands.key = "";
		bands.flagH = false;
		bands.flagK = false;
		bands.leaf = false;

		final lorviDex.tree.Group freq_1 = new lorviDex.tree.Group();
		freq_1.name = "freq";
		freq_1.label = "Freq";
		freq_1.flagC = true;
		freq_1.start = 0x7fffffff;
		freq_1.end = 0;
		freq_1.flagF = false;
		freq_1.key = "";
		freq_1.flagH = false;
		freq_1.flagK = false;
		freq_1.leaf = true;
		freq_1.count = 2;
		bands.addChild( freq_1 );

		final lorviDex.tree.Group gain_1 = new lorviDex.tree.Group();
		gain_1.name = "gain";
		gain_1.label = "Gain";
		gain_1.flagC = true;
		gain_1.start = 0x7fffffff;
		gain_1.end = 0;
		gain_1.flagF = false;
		gain_1.key = "";
		gain_1.flagH = false;
		gain_1.flagK = false;
		gain_1.leaf = true;
		gain_1.count = 2;
		bands.addChild( gain_1 );

		final lorviDex.tree.Group q_1 = new lorviDex.tree.Group();
		q_1.name = "q";
		q_1.label = "Q";
		q_1.flagC = true;
		q_1.start = 0x7fffffff;
		q_1.end = 0;
		q_1.flagF = false;
		q_1.key = "";
		q_1.flagH = false;
		q_1.flagK = false;
		q_1.leaf = true;
		q_1.count = 2;
		bands.addChild( q_1 );

		final lorviDex.tree.Group type_1 = new lorviDex.tree.Group();
		type_1.name = "type";
		type_1.label = "Type";
		type_1.flagC = true;
		type_1.start = 0x7fffffff;
		type_1.end = 0;
		type_1.flagF = false;
		type_1.key = "";
		type_1.flagH = false;
		type_1.flagK = false;
		type_1.leaf = true;
		type_1.count = 4;
		bands.addChild( type_1 );

		g.addChild( bands );

		return g;
	}

}
