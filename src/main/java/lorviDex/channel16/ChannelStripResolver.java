/*
 * Maps a channel's parameter paths to Binding objects and builds the Group tree that names those
 * parameters, layered on top of StripParamFactory. A path such as "grp.dca*3" enters through
 * resolveName, which splits it on asterisks and hands the first token and the remaining tokenizer
 * to resolveKey. resolveKey turns known keys into method references to the static accessors below,
 * into index-capturing lambdas, or into parameter objects built with this resolver, and sends
 * every other key to the base class. The tree side starts each group from the base class's result,
 * resets its fields and attaches the child groups whose dotted names match the resolveKey cases.
 */
package lorviDex.channel16;

import lorviDex.channel2.Channel;
import lorviDex.control.Binding;
import lorviDex.host.ChannelHost;
import lorviDex.process.ProcessContext;
import lorviDex.property.Property;
import lorviDex.tree.Group;
import lorviDex.tree.ParamOption;
import java.util.StringTokenizer;

/**
 * Final resolver for one channel strip; it declares no fields of its own, so the only state it
 * carries is whatever the base class keeps from the ChannelHost passed to the constructor.
 */
public final class ChannelStripResolver extends StripParamFactory {

    /**
     * Only forwards the host to StripParamFactory; no tree or binding is built here, so both are
     * produced fresh on each call to getRoot or resolveName.
     */
    public ChannelStripResolver( ChannelHost channelHost ) {
        super( channelHost );
    }

    /**
     * Public entry point: returns null for a null or empty path, otherwise whatever resolveKey
     * yields for the first asterisk-separated token, with the rest of the path still waiting in
     * the tokenizer.
     */
    @Override
    public final Binding resolveName( String queryPath ) {
        Binding result = null;
        // The guard runs before any tokenizing, so a null or "" path gives null rather than an
        // exception.
        if (queryPath != null && !queryPath.isEmpty()) {
            // StringTokenizer skips runs of delimiters, so "grp.dca*3" and "grp.dca**3" both yield
            // the tokens "grp.dca" and "3"; dots are not delimiters and stay inside the key.
            StringTokenizer tokenizer = new StringTokenizer( queryPath, "*" ); // NON-NLS
            // A non-empty path made only of asterisks, such as "*", has no token at all, so this
            // nextToken call throws NoSuchElementException instead of returning null.
            String identifier         = tokenizer.nextToken();
            // The tokenizer is passed on already positioned after the key, so indexed keys read
            // their index with the next nextToken call.
            result                    = resolveKey( identifier, tokenizer);
        }
        return result;
    }

    /**
     * Dispatches on the exact key string. Plain keys become method references whose signature
     * (ProcessContext, Channel, int) returning Property fits Binding, indexed keys consume one
     * more token, and group parameters become new objects holding this resolver. Each call returns
     * a new binding, and any key not listed falls through to the base class.
     */
    @Override
    final Binding resolveKey( String key, StringTokenizer tokenizer ) {
        Binding binding;
        // Keys match the dotted names of the tree nodes built below, for example "ins" + "pos"
        // gives "ins.pos", and "gate" + "filter" + "freq" gives "gate.filter.freq".
        switch (key) {
            case "cfg.icon" -> binding = ChannelStripResolver::iconSource;
            case "cfg.in.src" -> binding = ChannelStripResolver::inSource;
            case "preamp.trim" -> binding = ChannelStripResolver::getPreampFilter;
            // The "solo" key reads the channel's enabled property through getPreampInvert, which
            // is the only accessor here that reads a field directly on Channel.
            case "solo" -> binding = ChannelStripResolver::getPreampInvert;
            case "grp.dca" -> {
                // The index is parsed once, when the binding is resolved. A path with no further
                // token throws NoSuchElementException, and a non-numeric token such as "x" throws
                // NumberFormatException, so neither case returns null.
                int index = Integer.parseInt( tokenizer.nextToken() );
                // The lambda captures the parsed index and ignores nothing else. For "grp.dca*3"
                // each later call reads entry 3 of the channel's DCA property array, whatever int
                // the caller passes as the third argument.
                binding   = (context, channel, i) -> getBandFreq( index, context, channel, i );
            }
            case "grp.mute" -> {
                int index = Integer.parseInt( tokenizer.nextToken() );
                // Same pattern as the DCA case, but reading the mute property array, so
                // "grp.mute*5" selects entry 5.
                binding   = (context, channel, i) -> getBandLevel( index, context, channel, i );
            }
            case "delay.on" -> binding = ChannelStripResolver::delayOnSource;
            case "delay.time" -> binding = ChannelStripResolver::delayTimeSource;
            case "ins.on" -> binding = ChannelStripResolver::insOnSource;
            case "ins.pos" -> binding = ChannelStripResolver::insPosSource;
            case "ins.src" -> binding = ChannelStripResolver::insSrcSource;
            case "mix.mLvl" -> binding = ChannelStripResolver::mixLevelSource;
            // "mix.mOn" resolves through getColor, which returns the mixMono property of the
            // channel's mix section.
            case "mix.mOn" -> binding = ChannelStripResolver::getColor;
            // "mix.stOn" resolves through getName, which returns the mixStereo property of the
            // channel's mix section.
            case "mix.stOn" -> binding = ChannelStripResolver::getName;
            case "mix.sends" -> {
                // The send number comes first, as in "mix.sends*2*pan", and the tokenizer still
                // holds any following tokens when it reaches the inherited buildSendParam.
                int index = Integer.parseInt( tokenizer.nextToken() );
                binding   = buildSendParam( tokenizer, index );
            }
            // Each gate and dynamics case builds a new parameter object around this resolver, so
            // two resolutions of the same key never share an instance.
            case "gate.mode" -> binding = new GateModeParam( this );
            case "gate.model" -> binding = new GateModelParam( this );
            case "gate.hold" -> binding = new GateHoldParam( this );
            case "gate.ratio" -> binding = new GateRatioParam( this );
            case "gate.filter.freq" -> binding = new GateFilterFreqParam( this );
            case "gate.filter.type" -> binding = new GateFilterTypeParam( this );
            case "dyn.mode" -> binding = new DynamicsModeParam( this );
            case "dyn.autoTime" -> binding = new DynamicsAutoTimeParam( this );
            case "dyn.detection" -> binding = new DynamicsDetectionParam( this );
            case "dyn.envelope" -> binding = new EnvelopeDynamicsParam( this );
            case "dyn.hold" -> binding = new DynamicsHoldParam( this );
            case "dyn.knee" -> binding = new DynamicsKneeParam( this );
            case "dyn.mix" -> binding = new DynamicsMixParam( this );
            case "dyn.postEq" -> binding = new DynamicsPostEqParam( this );
            // Keys with no case here, such as "gate.range", "filter.freq" or the "peq" entries,
            // are resolved by StripParamFactory. Whatever it returns, including null, is passed
            // straight back.
            default -> binding = super.resolveKey( key, tokenizer );
        }
        return binding;
    }

    /**
     * Each accessor here follows the same rule: it returns null when the channel section it reads
     * is missing, and it ignores both the ProcessContext and the int argument. Callers therefore
     * see null both for an absent section and for an absent property.
     */
    private static Property iconSource( ProcessContext processCtx, Channel channel, int dummy ) {
        return channel.config == null ? null : channel.config.getRawIconAdapter();
    }

    /**
     * Reads inSource from the config section, the same section that iconSource checks.
     */
    private static Property inSource( ProcessContext processCtx, Channel channel, int dummy ) {
        return channel.config == null ? null : channel.config.inSource;
    }

    /**
     * The two delay accessors read from channel.settings, so a channel without settings yields
     * null for both "delay.on" and "delay.time".
     */
    private static Property delayOnSource( ProcessContext processCtx, Channel channel, int dummy ) {
        return channel.settings == null ? null : channel.settings.delayOn;
    }

    private static Property delayTimeSource( ProcessContext processCtx, Channel channel, int dummy ) {
        return channel.settings == null ? null : channel.settings.delayTime;
    }

    /**
     * The three insert accessors share channel.extra as their source, matching the on, pos and src
     * children of the "ins" group.
     */
    private static Property insOnSource( ProcessContext processCtx, Channel channel, int dummy ) {
        return channel.extra == null ? null : channel.extra.insOn;
    }

    private static Property insPosSource( ProcessContext processCtx, Channel channel, int dummy ) {
        return channel.extra == null ? null : channel.extra.insPos;
    }

    private static Property insSrcSource( ProcessContext processCtx, Channel channel, int dummy ) {
        return channel.extra == null ? null : channel.extra.insSrc;
    }

    /**
     * The mix accessors (this one, getColor and getName) all depend on channel.mix being non-null.
     */
    private static Property mixLevelSource( ProcessContext processCtx, Channel channel, int dummy ) {
        return channel.mix == null ? null : channel.mix.mixLevel;
    }

    private static Property getColor( ProcessContext processCtx, Channel channel, int dummy ) {
        return channel.mix == null ? null : channel.mix.mixMono;
    }

    private static Property getName( ProcessContext processCtx, Channel channel, int dummy ) {
        return channel.mix == null ? null : channel.mix.mixStereo;
    }

    /**
     * Reads trim from channel.routing, even though the key is "preamp.trim"; the group name and
     * the source section differ.
     */
    private static Property getPreampFilter( ProcessContext processCtx, Channel channel, int dummy ) {
        return channel.routing == null ? null : channel.routing.trim;
    }

    /**
     * No null check is needed on a section here because the property sits directly on the channel;
     * a null enabled field is returned as null.
     */
    private static Property getPreampInvert( ProcessContext processCtx, Channel channel, int dummy ) {
        return channel.enabled;
    }

    /**
     * Returns null when the source section is missing, when it supplies no array, or when the
     * index is past the end. With eight DCA properties, index 7 returns props[7] and index 8
     * returns null. Only the upper bound is tested, so a negative index parsed from the path, such
     * as "-1", reaches the array access and throws ArrayIndexOutOfBoundsException.
     */
    private static Property getBandFreq( int bandIndex, ProcessContext processCtx, Channel channel, int dummy ) {
        Property[] props =  channel.source == null ? null : channel.source.getDcaProps();
        return  props != null && bandIndex < props.length ? props[bandIndex] : null;
    }

    private static Property getBandLevel( int bandIndex, ProcessContext processCtx, Channel channel, int dummy ) {
        // Same bounds rule as getBandFreq, applied to getMuteProps; with six mute properties,
        // index 6 returns null.
        Property[] props =  channel.source == null ? null : channel.source.getMuteProps();
        return  props != null && bandIndex < props.length ? props[bandIndex] : null;
    }

    /**
     * Chooses the binding for one send once its number is known. The names "pan" and "tap" build
     * objects holding this resolver and baseIndex, and every other kind goes to the base class.
     */
    @Override
    final Binding buildSendParamKind( String kind, StringTokenizer tokenizer, int baseIndex ) {
        Binding result;
        switch (kind) {
            case "pan" -> result   = new PanParam( this, baseIndex );
            case "tap" -> result   = new TapParam( this, baseIndex );
            // The "lvl" and "on" children of the sends group have no case here, so their bindings
            // come from StripParamFactory.
            default -> result = super.buildSendParamKind( kind, tokenizer, baseIndex );
        }
        return result;
    }

    /**
     * Extends the base class's root by appending four top-level groups in order: solo, delay, grp
     * and ins. New Group objects are created for them on every call.
     */
    @Override
    public final Group getRoot() {
        // The base root, and anything it already contains, comes first; the groups below are added
        // after it.
        Group super_root = super.getRoot();

        Group solo          = new Group();
        solo.name           = "solo"; // NON-NLS
        solo.label          = "Solo"; // NON-NLS
        solo.enabled        = true;
        // Integer.MAX_VALUE is the start value on every node in this file except the gate "model"
        // leaf.
        solo.start          = Integer.MAX_VALUE;
        solo.layout         = 2;
        solo.hidden         = false;
        solo.description    = "";
        solo.expanded       = false;
        solo.readOnly       = false;
        // Throughout this file, leaf nodes set count and container nodes leave it unset; solo is a
        // leaf with no children.
        solo.leaf           = true;
        solo.count          = 1;

        super_root.addChild( solo );

        Group delay         = new Group();
        delay.name          = "delay"; // NON-NLS
        delay.label         = "Delay"; // NON-NLS
        delay.enabled       = true;
        delay.start         = Integer.MAX_VALUE;
        delay.layout        = 2;
        delay.hidden        = false;
        delay.description   = "";
        delay.expanded      = false;
        delay.readOnly      = false;
        // Not a leaf, because it holds the "on" and "time" children that give the keys "delay.on"
        // and "delay.time".
        delay.leaf          = false;

        Group delayOn       = new Group();
        delayOn.name        = "on"; // NON-NLS
        delayOn.label       = "On"; // NON-NLS
        delayOn.enabled     = true;
        delayOn.start       = Integer.MAX_VALUE;
        delayOn.layout      = 0;
        delayOn.hidden      = false;
        delayOn.description = "";
        delayOn.expanded    = false;
        delayOn.readOnly    = false;
        delayOn.leaf        = true;
        delayOn.count       = 1;
        delay.addChild( delayOn );

        Group delayTime       = new Group();
        delayTime.name        = "time"; // NON-NLS
        delayTime.label       = "Delay"; // NON-NLS
        delayTime.enabled     = true;
        delayTime.start       = Integer.MAX_VALUE;
        delayTime.layout      = 0;
        delayTime.hidden      = false;
        delayTime.description = "";
        delayTime.expanded    = false;
        delayTime.readOnly    = false;
        delayTime.leaf        = true;
        // The time leaf sets count to 2 where the on leaf sets 1; the same split between on-style
        // leaves (1) and value leaves (2 or 4) recurs in the groups below.
        delayTime.count       = 2;
        delay.addChild( delayTime );

        super_root.addChild( delay );

        Group grp           = new Group();
        grp.name            = "grp"; // NON-NLS
        grp.label           = "Groups"; // NON-NLS
        grp.enabled         = true;
        grp.start           = Integer.MAX_VALUE;
        grp.layout          = 2;
        grp.hidden          = false;
        grp.description     = "";
        grp.expanded        = false;
        grp.readOnly        = false;
        grp.leaf            = false;

        // The DCA leaf carries selectable options instead of children, and its options supply the
        // number that follows "grp.dca*" in a path.
        Group dca =  new Group();

        // Option values run 0 to 7, each one below its label "1" to "8", and all are created with
        // false as the third argument.
        dca.addItem( new ParamOption( 0, "1", false ) ); // NON-NLS
        dca.addItem( new ParamOption( 1, "2", false ) ); // NON-NLS
        dca.addItem( new ParamOption( 2, "3", false ) ); // NON-NLS
        dca.addItem( new ParamOption( 3, "4", false ) ); // NON-NLS
        dca.addItem( new ParamOption( 4, "5", false ) ); // NON-NLS
        dca.addItem( new ParamOption( 5, "6", false ) ); // NON-NLS
        dca.addItem( new ParamOption( 6, "7", false ) ); // NON-NLS
        dca.addItem( new ParamOption( 7, "8", false ) ); // NON-NLS

        dca.name            = "dca"; // NON-NLS
        dca.label           = "DCA"; // NON-NLS
        dca.enabled         = true;
        dca.start           = Integer.MAX_VALUE;
        dca.layout          = 0;
        dca.hidden          = false;
        dca.description     = "";
        dca.expanded        = false;
        dca.readOnly        = false;
        dca.leaf            = true;
        dca.count           = 1;

        grp.addChild( dca );

        Group mute =  new Group();

        // Six mute options with values 0 to 5 and labels "1" to "6"; getBandLevel returns null for
        // any index at or beyond the length of the mute array.
        mute.addItem( new ParamOption( 0, "1", false ) ); // NON-NLS
        mute.addItem( new ParamOption( 1, "2", false ) ); // NON-NLS
        mute.addItem( new ParamOption( 2, "3", false ) ); // NON-NLS
        mute.addItem( new ParamOption( 3, "4", false ) ); // NON-NLS
        mute.addItem( new ParamOption( 4, "5", false ) ); // NON-NLS
        mute.addItem( new ParamOption( 5, "6", false ) ); // NON-NLS

        mute.name           = "mute"; // NON-NLS
        mute.label          = "Mute"; // NON-NLS
        mute.enabled        = true;
        mute.start          = Integer.MAX_VALUE;
        mute.layout         = 0;
        mute.hidden         = false;
        mute.description    = "";
        mute.expanded       = false;
        mute.readOnly       = false;
        mute.leaf           = true;
        mute.count          = 1;

        grp.addChild( mute );

        super_root.addChild( grp );

        // Insert group; each of its three leaves has a matching "ins.*" accessor in resolveKey.
        Group ins           = new Group();
        ins.name            = "ins"; // NON-NLS
        ins.label           = "Insert"; // NON-NLS
        ins.enabled         = true;
        ins.start           = Integer.MAX_VALUE;
        ins.layout          = 2;
        ins.hidden          = false;
        ins.description     = "";
        ins.expanded        = false;
        ins.readOnly        = false;
        ins.leaf            = false;

        Group insOn         = new Group();
        insOn.name          = "on"; // NON-NLS
        insOn.label         = "On"; // NON-NLS
        insOn.enabled       = true;
        insOn.start         = Integer.MAX_VALUE;
        insOn.layout        = 0;
        insOn.hidden        = false;
        insOn.description   = "";
        insOn.expanded      = false;
        insOn.readOnly      = false;
        insOn.leaf          = true;
        insOn.count         = 1;
        ins.addChild( insOn );

        Group insPos        = new Group();
        insPos.name         = "pos"; // NON-NLS
        insPos.label        = "Position"; // NON-NLS
        // Position and Selection are created with enabled set to false and readOnly set to true.
        // They are the only nodes in this file with both settings; "On" in the same group stays
        // enabled and writable.
        insPos.enabled      = false;
        insPos.start        = Integer.MAX_VALUE;
        insPos.layout       = 0;
        insPos.hidden       = false;
        insPos.description  = "";
        insPos.expanded     = false;
        insPos.readOnly     = true;
        insPos.leaf         = true;
        insPos.count        = 2;
        ins.addChild( insPos );

        Group insSrc        = new Group();
        insSrc.name         = "src"; // NON-NLS
        insSrc.label        = "Selection"; // NON-NLS
        insSrc.enabled      = false;
        insSrc.start        = Integer.MAX_VALUE;
        insSrc.layout       = 0;
        insSrc.hidden       = false;
        insSrc.description  = "";
        insSrc.expanded     = false;
        insSrc.readOnly     = true;
        insSrc.leaf         = true;
        insSrc.count        = 2;
        ins.addChild( insSrc );

        super_root.addChild( ins );

        return super_root;
    }

    /**
     * Reuses the base class's config group, empties its items and renames it "cfg". It then adds
     * the "icon" and "in.src" leaves that resolveKey maps through iconSource and inSource.
     */
    @Override
    final Group configGroup() {
        Group super_group = super.configGroup();
        // clearItems runs before anything is attached, so items the base class placed on the group
        // do not carry over; this group gets no items back.
        super_group.clearItems();

        super_group.name        = "cfg"; // NON-NLS
        super_group.label       = "Config"; // NON-NLS
        super_group.enabled     = true;
        super_group.start       = Integer.MAX_VALUE;
        super_group.layout      = 2;
        super_group.hidden      = false;
        super_group.description = "";
        super_group.expanded    = false;
        super_group.readOnly    = false;
        super_group.leaf        = false;

        Group icon        = new Group();
        icon.name         = "icon"; // NON-NLS
        icon.label        = "Icon"; // NON-NLS
        icon.enabled      = true;
        icon.start        = Integer.MAX_VALUE;
        icon.layout       = 0;
        icon.hidden       = false;
        icon.description  = "";
        icon.expanded     = false;
        icon.readOnly     = false;
        icon.leaf         = true;
        icon.count        = 2;
        super_group.addChild( icon );

        Group inSrc        = new Group();
        // This child's name itself contains a dot, so prefixing "cfg" gives the three-part key
        // "cfg.in.src" that resolveKey matches as one token.
        inSrc.name         = "in.src"; // NON-NLS
        inSrc.label        = "Signal sources"; // NON-NLS
        // Disabled but not read-only, unlike the insert Position and Selection leaves.
        inSrc.enabled      = false;
        inSrc.start        = Integer.MAX_VALUE;
        inSrc.layout       = 0;
        inSrc.hidden       = false;
        inSrc.description  = "";
        inSrc.expanded     = false;
        inSrc.readOnly     = false;
        inSrc.leaf         = true;
        inSrc.count        = 4;
        super_group.addChild( inSrc );
        return super_group;
    }

    /**
     * Reuses the base preamp group, clears its items and attaches a single "trim" leaf, which
     * resolveKey maps to the routing section's trim property.
     */
    @Override
    final Group preampGroup() {
        Group super_group = super.preampGroup();
        super_group.clearItems();
        super_group.name        = "preamp"; // NON-NLS
        super_group.label       = "Preamp"; // NON-NLS
        super_group.enabled     = true;
        super_group.start       = Integer.MAX_VALUE;
        super_group.layout      = 2;
        super_group.hidden      = false;
        super_group.description = "";
        super_group.expanded    = false;
        super_group.readOnly    = false;
        super_group.leaf        = false;

        Group trim        = new Group();
        trim.name         = "trim"; // NON-NLS
        trim.label        = "Trim"; // NON-NLS
        trim.enabled      = true;
        trim.start        = Integer.MAX_VALUE;
        trim.layout       = 0;
        trim.hidden       = false;
        trim.description  = "";
        trim.expanded     = false;
        trim.readOnly     = false;
        trim.leaf         = true;
        trim.count        = 2;
        super_group.addChild( trim );
        return super_group;
    }

    /**
     * Unlike the other overrides, this one puts one item back after clearing: a single option with
     * value 0 and label "1". It then attaches "freq" and "on" leaves, neither of which has a case
     * in resolveKey here.
     */
    @Override
    final Group filterGroup() {
        Group super_group =  super.filterGroup();

        super_group.clearItems();

        super_group.addItem( new ParamOption( 0, "1", false ) ); // NON-NLS

        super_group.name        = "filter"; // NON-NLS
        super_group.label       = "Filter (HPF/LPF)"; // NON-NLS
        super_group.enabled     = true;
        super_group.start       = Integer.MAX_VALUE;
        // Layout 0 here, where the other top-level groups in this file use 2, 3, 4, 5 or 6.
        super_group.layout      = 0;
        super_group.hidden      = false;
        super_group.description = "";
        super_group.expanded    = false;
        super_group.readOnly    = false;
        super_group.leaf        = false;

        Group freq        = new Group();
        freq.name         = "freq"; // NON-NLS
        freq.label        = "Freq"; // NON-NLS
        freq.enabled      = true;
        freq.start        = Integer.MAX_VALUE;
        freq.layout       = 0;
        freq.hidden       = false;
        freq.description  = "";
        freq.expanded     = false;
        freq.readOnly     = false;
        freq.leaf         = true;
        freq.count        = 2;
        super_group.addChild( freq );

        Group on        = new Group();
        on.name         = "on"; // NON-NLS
        on.label        = "On"; // NON-NLS
        on.enabled      = true;
        on.start        = Integer.MAX_VALUE;
        on.layout       = 0;
        on.hidden       = false;
        on.description  = "";
        on.expanded     = false;
        on.readOnly     = false;
        on.leaf         = true;
        on.count        = 1;
        super_group.addChild( on );

        return super_group;
    }

    /**
     * Reuses the base dynamics group, clears its items and attaches eight leaves in alphabetical
     * name order. Each leaf name, prefixed with "dyn.", has its own parameter-object case in
     * resolveKey.
     */
    @Override
    final Group dynGroup() {
        Group super_group = super.dynGroup();

        super_group.clearItems();

        super_group.name        = "dyn"; // NON-NLS
        super_group.label       = "Dynamics"; // NON-NLS
        super_group.enabled     = true;
        super_group.start       = Integer.MAX_VALUE;
        super_group.layout      = 5;
        super_group.hidden      = false;
        super_group.description = "";
        super_group.expanded    = false;
        super_group.readOnly    = false;
        super_group.leaf        = false;

        Group autoTime        = new Group();
        autoTime.name         = "autoTime"; // NON-NLS
        autoTime.label        = "Auto time"; // NON-NLS
        autoTime.enabled      = true;
        autoTime.start        = Integer.MAX_VALUE;
        autoTime.layout       = 0;
        autoTime.hidden       = false;
        autoTime.description  = "";
        autoTime.expanded     = false;
        autoTime.readOnly     = false;
        autoTime.leaf         = true;
        autoTime.count        = 1;
        super_group.addChild( autoTime );

        Group detection        = new Group();
        detection.name         = "detection"; // NON-NLS
        detection.label        = "Detection"; // NON-NLS
        detection.enabled      = true;
        detection.start        = Integer.MAX_VALUE;
        detection.layout       = 0;
        detection.hidden       = false;
        detection.description  = "";
        detection.expanded     = false;
        detection.readOnly     = false;
        detection.leaf         = true;
        detection.count        = 1;
        super_group.addChild( detection );

        Group envelope        = new Group();
        envelope.name         = "envelope"; // NON-NLS
        envelope.label        = "Envelope"; // NON-NLS
        envelope.enabled      = true;
        envelope.start        = Integer.MAX_VALUE;
        envelope.layout       = 0;
        envelope.hidden       = false;
        envelope.description  = "";
        envelope.expanded     = false;
        envelope.readOnly     = false;
        envelope.leaf         = true;
        envelope.count        = 1;
        super_group.addChild( envelope );

        Group hold        = new Group();
        hold.name         = "hold"; // NON-NLS
        hold.label        = "Hold"; // NON-NLS
        hold.enabled      = true;
        hold.start        = Integer.MAX_VALUE;
        hold.layout       = 0;
        hold.hidden       = false;
        hold.description  = "";
        hold.expanded     = false;
        hold.readOnly     = false;
        hold.leaf         = true;
        hold.count        = 2;
        super_group.addChild( hold );

        Group knee        = new Group();
        knee.name         = "knee"; // NON-NLS
        knee.label        = "Knee"; // NON-NLS
        knee.enabled      = true;
        knee.start        = Integer.MAX_VALUE;
        knee.layout       = 0;
        knee.hidden       = false;
        knee.description  = "";
        knee.expanded     = false;
        knee.readOnly     = false;
        knee.leaf         = true;
        knee.count        = 2;
        super_group.addChild( knee );

        Group mix        = new Group();
        mix.name         = "mix"; // NON-NLS
        mix.label        = "Mix"; // NON-NLS
        mix.enabled      = true;
        mix.start        = Integer.MAX_VALUE;
        mix.layout       = 0;
        mix.hidden       = false;
        mix.description  = "";
        mix.expanded     = false;
        mix.readOnly     = false;
        mix.leaf         = true;
        mix.count        = 2;
        super_group.addChild( mix );

        Group mode        = new Group();
        mode.name         = "mode"; // NON-NLS
        mode.label        = "Mode"; // NON-NLS
        mode.enabled      = true;
        mode.start        = Integer.MAX_VALUE;
        mode.layout       = 0;
        mode.hidden       = false;
        mode.description  = "";
        mode.expanded     = false;
        mode.readOnly     = false;
        mode.leaf         = true;
        // Mode and the other four-count leaves (gate mode, model, filter type and the sends tap
        // and PEQ type) differ from the two-count value leaves only in that field here.
        mode.count        = 4;
        super_group.addChild( mode );

        Group postEq        = new Group();
        postEq.name         = "postEq"; // NON-NLS
        postEq.label        = "Post EQ"; // NON-NLS
        postEq.enabled      = true;
        postEq.start        = Integer.MAX_VALUE;
        postEq.layout       = 0;
        postEq.hidden       = false;
        postEq.description  = "";
        postEq.expanded     = false;
        postEq.readOnly     = false;
        postEq.leaf         = true;
        postEq.count        = 1;
        super_group.addChild( postEq );

        return super_group;
    }

    /**
     * Reuses the base gate group, clears its items and attaches hold, mode, model, range and ratio
     * leaves plus a nested sidechain group. All of these except "range" have a parameter-object
     * case in resolveKey.
     */
    @Override
    final Group gateGroup() {
        Group super_group =  super.gateGroup();

        super_group.clearItems();
        super_group.name        = "gate"; // NON-NLS
        super_group.label       = "Gate"; // NON-NLS
        super_group.enabled     = true;
        super_group.start       = Integer.MAX_VALUE;
        super_group.layout      = 3;
        super_group.hidden      = false;
        super_group.description = "";
        super_group.expanded    = false;
        super_group.readOnly    = false;
        super_group.leaf        = false;

        Group hold        = new Group();
        hold.name         = "hold"; // NON-NLS
        hold.label        = "Hold"; // NON-NLS
        hold.enabled      = true;
        hold.start        = Integer.MAX_VALUE;
        hold.layout       = 0;
        hold.hidden       = false;
        hold.description  = "";
        hold.expanded     = false;
        hold.readOnly     = false;
        hold.leaf         = true;
        hold.count        = 2;
        super_group.addChild( hold );

        Group mode        = new Group();
        mode.name         = "mode"; // NON-NLS
        mode.label        = "Mode"; // NON-NLS
        mode.enabled      = true;
        mode.start        = Integer.MAX_VALUE;
        mode.layout       = 0;
        mode.hidden       = false;
        mode.description  = "";
        mode.expanded     = false;
        mode.readOnly     = false;
        mode.leaf         = true;
        mode.count        = 4;
        super_group.addChild( mode );

        Group model        = new Group();
        model.name         = "model"; // NON-NLS
        model.label        = "Model"; // NON-NLS
        model.enabled      = true;
        // This leaf is the one node in the file whose start is set to a specific number rather
        // than Integer.MAX_VALUE.
        model.start        = 29;
        model.layout       = 0;
        model.hidden       = false;
        model.description  = "";
        model.expanded     = false;
        model.readOnly     = false;
        model.leaf         = true;
        model.count        = 4;
        super_group.addChild( model );

        Group range        = new Group();
        range.name         = "range"; // NON-NLS
        range.label        = "Range"; // NON-NLS
        range.enabled      = true;
        range.start        = Integer.MAX_VALUE;
        range.layout       = 0;
        range.hidden       = false;
        range.description  = "";
        range.expanded     = false;
        range.readOnly     = false;
        range.leaf         = true;
        range.count        = 2;
        super_group.addChild( range );

        Group ratio        = new Group();
        ratio.name         = "ratio"; // NON-NLS
        ratio.label        = "Ratio"; // NON-NLS
        ratio.enabled      = true;
        ratio.start        = Integer.MAX_VALUE;
        ratio.layout       = 0;
        ratio.hidden       = false;
        ratio.description  = "";
        ratio.expanded     = false;
        ratio.readOnly     = false;
        ratio.leaf         = true;
        ratio.count        = 2;
        super_group.addChild( ratio );

        // Labelled "Sidechain" but named "filter", so its children yield the keys
        // "gate.filter.freq" and "gate.filter.type" that resolveKey maps to GateFilterFreqParam
        // and GateFilterTypeParam.
        Group sidechain = new Group();
        sidechain.name         = "filter"; // NON-NLS
        sidechain.label        = "Sidechain"; // NON-NLS
        sidechain.enabled      = true;
        sidechain.start        = Integer.MAX_VALUE;
        sidechain.layout       = 0;
        sidechain.hidden       = false;
        sidechain.description  = "";
        sidechain.expanded     = false;
        sidechain.readOnly     = false;
        sidechain.leaf         = false;

        Group freq        = new Group();
        freq.name         = "freq"; // NON-NLS
        freq.label        = "Freq"; // NON-NLS
        freq.enabled      = true;
        freq.start        = Integer.MAX_VALUE;
        freq.layout       = 0;
        freq.hidden       = false;
        freq.description  = "";
        freq.expanded     = false;
        freq.readOnly     = false;
        freq.leaf         = true;
        freq.count        = 2;
        sidechain.addChild( freq );

        Group type        = new Group();
        type.name         = "type"; // NON-NLS
        type.label        = "Type"; // NON-NLS
        type.enabled      = true;
        type.start        = Integer.MAX_VALUE;
        type.layout       = 0;
        type.hidden       = false;
        type.description  = "";
        type.expanded     = false;
        type.readOnly     = false;
        type.leaf         = true;
        type.count        = 4;
        sidechain.addChild( type );
        // The sidechain group is attached after its two children, making it the last child of the
        // gate group.
        super_group.addChild( sidechain );
        return super_group;
    }

    /**
     * Reuses the base mix group, clears its items and relabels it "Main" while keeping the name
     * "mix". It attaches the mLvl, mOn and stOn leaves and the indexed sends group.
     */
    @Override
    final Group mixGroup() {
        Group super_mix = super.mixGroup();
        super_mix.clearItems();
        super_mix.name        = "mix"; // NON-NLS
        super_mix.label       = "Main"; // NON-NLS
        super_mix.enabled     = true;
        super_mix.start       = Integer.MAX_VALUE;
        super_mix.layout      = 6;
        super_mix.hidden      = false;
        super_mix.description = "";
        super_mix.expanded    = false;
        super_mix.readOnly    = false;
        super_mix.leaf        = false;

        Group monoLevel        = new Group();
        // "mix" + "mLvl" yields "mix.mLvl", which resolveKey reads through mixLevelSource from the
        // channel's mix section.
        monoLevel.name         = "mLvl"; // NON-NLS
        monoLevel.label        = "Mono level"; // NON-NLS
        monoLevel.enabled      = true;
        monoLevel.start        = Integer.MAX_VALUE;
        monoLevel.layout       = 0;
        monoLevel.hidden       = false;
        monoLevel.description  = "";
        monoLevel.expanded     = false;
        monoLevel.readOnly     = false;
        monoLevel.leaf         = true;
        monoLevel.count        = 2;
        super_mix.addChild( monoLevel );

        Group monoOn        = new Group();
        monoOn.name         = "mOn"; // NON-NLS
        monoOn.label        = "Mono On"; // NON-NLS
        monoOn.enabled      = true;
        monoOn.start        = Integer.MAX_VALUE;
        monoOn.layout       = 0;
        monoOn.hidden       = false;
        monoOn.description  = "";
        monoOn.expanded     = false;
        monoOn.readOnly     = false;
        monoOn.leaf         = true;
        monoOn.count        = 1;
        super_mix.addChild( monoOn );

        Group stereoOn        = new Group();
        stereoOn.name         = "stOn"; // NON-NLS
        stereoOn.label        = "Stereo On"; // NON-NLS
        stereoOn.enabled      = true;
        stereoOn.start        = Integer.MAX_VALUE;
        stereoOn.layout       = 0;
        stereoOn.hidden       = false;
        stereoOn.description  = "";
        stereoOn.expanded     = false;
        stereoOn.readOnly     = false;
        stereoOn.leaf         = true;
        stereoOn.count        = 1;
        super_mix.addChild( stereoOn );

        // Sends is a container with both options and children. A path names the send by number and
        // then the child, as in "mix.sends*0*pan".
        Group sends           = new Group();

        // Sixteen options, values 0 to 15 with labels "1" to "16"; the chosen value becomes the
        // baseIndex handed to buildSendParamKind.
        sends.addItem( new ParamOption( 0, "1", false ) ); // NON-NLS
        sends.addItem( new ParamOption( 1, "2", false ) ); // NON-NLS
        sends.addItem( new ParamOption( 2, "3", false ) ); // NON-NLS
        sends.addItem( new ParamOption( 3, "4", false ) ); // NON-NLS
        sends.addItem( new ParamOption( 4, "5", false ) ); // NON-NLS
        sends.addItem( new ParamOption( 5, "6", false ) ); // NON-NLS
        sends.addItem( new ParamOption( 6, "7", false ) ); // NON-NLS
        sends.addItem( new ParamOption( 7, "8", false ) ); // NON-NLS
        sends.addItem( new ParamOption( 8, "9", false ) ); // NON-NLS
        sends.addItem( new ParamOption( 9, "10", false ) ); // NON-NLS
        sends.addItem( new ParamOption( 10, "11", false ) ); // NON-NLS
        sends.addItem( new ParamOption( 11, "12", false ) ); // NON-NLS
        sends.addItem( new ParamOption( 12, "13", false ) ); // NON-NLS
        sends.addItem( new ParamOption( 13, "14", false ) ); // NON-NLS
        sends.addItem( new ParamOption( 14, "15", false ) ); // NON-NLS
        sends.addItem( new ParamOption( 15, "16", false ) ); // NON-NLS

        sends.name        = "sends"; // NON-NLS
        sends.label       = "Sends"; // NON-NLS
        sends.enabled     = true;
        sends.start       = Integer.MAX_VALUE;
        sends.layout      = 5;
        sends.hidden      = false;
        sends.description = "";
        sends.expanded    = false;
        sends.readOnly    = false;
        sends.leaf        = false;

        Group level        = new Group();
        level.name         = "lvl"; // NON-NLS
        level.label        = "Level"; // NON-NLS
        level.enabled      = true;
        level.start        = Integer.MAX_VALUE;
        level.layout       = 0;
        level.hidden       = false;
        level.description  = "";
        level.expanded     = false;
        level.readOnly     = false;
        level.leaf         = true;
        level.count        = 2;
        sends.addChild( level );

        Group on        = new Group();
        on.name         = "on"; // NON-NLS
        on.label        = "On"; // NON-NLS
        on.enabled      = true;
        on.start        = Integer.MAX_VALUE;
        on.layout       = 0;
        on.hidden       = false;
        on.description  = "";
        on.expanded     = false;
        on.readOnly     = false;
        on.leaf         = true;
        on.count        = 1;
        sends.addChild( on );

        // Pan and tap are the two send children built in this class's buildSendParamKind; "lvl"
        // and "on" go to the base class.
        Group pan        = new Group();
        pan.name         = "pan"; // NON-NLS
        pan.label        = "Pan"; // NON-NLS
        pan.enabled      = true;
        pan.start        = Integer.MAX_VALUE;
        pan.layout       = 0;
        pan.hidden       = false;
        pan.description  = "";
        pan.expanded     = false;
        pan.readOnly     = false;
        pan.leaf         = true;
        pan.count        = 2;
        sends.addChild( pan );

        Group tap        = new Group();
        tap.name         = "tap"; // NON-NLS
        tap.label        = "Tap"; // NON-NLS
        tap.enabled      = true;
        tap.start        = Integer.MAX_VALUE;
        tap.layout       = 0;
        tap.hidden       = false;
        tap.description  = "";
        tap.expanded     = false;
        tap.readOnly     = false;
        tap.leaf         = true;
        tap.count        = 4;
        sends.addChild( tap );

        super_mix.addChild( sends );

        return super_mix;
    }

    /**
     * Reuses the base PEQ group, clears its items and attaches one "bands" container with freq,
     * gain, q and type leaves. None of the "peq" keys has a case in resolveKey here, so all of
     * them resolve in the base class.
     */
    @Override
    final Group peqGroup() {
        Group super_peq = super.peqGroup();
        super_peq.clearItems();
        super_peq.name        = "peq"; // NON-NLS
        super_peq.label       = "PEQ"; // NON-NLS
        super_peq.enabled     = true;
        super_peq.start       = Integer.MAX_VALUE;
        super_peq.layout      = 4;
        super_peq.hidden      = false;
        super_peq.description = "";
        super_peq.expanded    = false;
        super_peq.readOnly    = false;
        super_peq.leaf        = false;

        Group bands           = new Group();

        // Options are listed in insertion order, not by value: 0 to 3, then -1, then 4 and 5.
        bands.addItem( new ParamOption( 0, "1", false ) ); // NON-NLS
        bands.addItem( new ParamOption( 1, "2", false ) ); // NON-NLS
        bands.addItem( new ParamOption( 2, "3", false ) ); // NON-NLS
        bands.addItem( new ParamOption( 3, "4", false ) ); // NON-NLS
        // The only option in this file with a negative value and the only one created with true as
        // the third argument.
        bands.addItem( new ParamOption( -1, "Current band", true ) ); // NON-NLS
        bands.addItem( new ParamOption( 4, "5", false ) ); // NON-NLS
        bands.addItem( new ParamOption( 5, "6", false ) ); // NON-NLS

        bands.name        = "bands"; // NON-NLS
        bands.label       = "Band"; // NON-NLS
        bands.enabled     = true;
        bands.start       = Integer.MAX_VALUE;
        bands.layout      = 0;
        bands.hidden      = false;
        bands.description = "";
        bands.expanded    = false;
        bands.readOnly    = false;
        bands.leaf        = false;

        Group freq        = new Group();
        freq.name         = "freq"; // NON-NLS
        freq.label        = "Freq"; // NON-NLS
        freq.enabled      = true;
        freq.start        = Integer.MAX_VALUE;
        freq.layout       = 0;
        freq.hidden       = false;
        freq.description  = "";
        freq.expanded     = false;
        freq.readOnly     = false;
        freq.leaf         = true;
        freq.count        = 2;
        bands.addChild( freq );

        Group gain        = new Group();
        gain.name         = "gain"; // NON-NLS
        gain.label        = "Gain"; // NON-NLS
        gain.enabled      = true;
        gain.start        = Integer.MAX_VALUE;
        gain.layout       = 0;
        gain.hidden       = false;
        gain.description  = "";
        gain.expanded     = false;
        gain.readOnly     = false;
        gain.leaf         = true;
        gain.count        = 2;
        bands.addChild( gain );

        Group q        = new Group();
        q.name         = "q"; // NON-NLS
        q.label        = "Q"; // NON-NLS
        q.enabled      = true;
        q.start        = Integer.MAX_VALUE;
        q.layout       = 0;
        q.hidden       = false;
        q.description  = "";
        q.expanded     = false;
        q.readOnly     = false;
        q.leaf         = true;
        q.count        = 2;
        bands.addChild( q );

        Group type        = new Group();
        type.name         = "type"; // NON-NLS
        type.label        = "Type"; // NON-NLS
        type.enabled      = true;
        type.start        = Integer.MAX_VALUE;
        type.layout       = 0;
        type.hidden       = false;
        type.description  = "";
        type.expanded     = false;
        type.readOnly     = false;
        type.leaf         = true;
        type.count        = 4;
        bands.addChild( type );

        // Bands is attached only after its four leaves, so the PEQ group receives it complete.
        super_peq.addChild( bands );

        return super_peq;
    }
}
