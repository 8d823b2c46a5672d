/*
 * Maps channel-strip parameter names to bindings, and builds the parameter tree that lists those
 * names. resolveName splits a '*'-separated name, and resolveKey switches on the first token. Keys
 * it does not recognise, and send kinds other than pan and tap, go to the StripParamFactory
 * superclass. Most bindings are lambdas that take a Channel, read one Property from one of its
 * sub-objects, and yield null when that sub-object is absent. The dynamics and gate keys instead
 * build binding objects that hold this factory. getRoot and the overridden group builders start
 * from the superclass groups, reset them and attach child groups. Joined with dots, the child
 * names match the keys resolveKey handles.
 */
package lorviDex.channel16;

import lorviDex.process.ProcessContext;
import lorviDex.channel2.Channel;
import lorviDex.control.Binding;
import lorviDex.host.ChannelHost;
import lorviDex.property.Property;
import lorviDex.tree.Group;
import lorviDex.tree.ParamOption;
import java.util.StringTokenizer;

public final class ChannelStripParams extends StripParamFactory {
    /**
     * Passes the host straight to StripParamFactory. This class declares no fields, so any state
     * it uses comes from the superclass or from the arguments each binding receives.
     */
    public ChannelStripParams(final ChannelHost host) {
        super(host);
    }

    /**
     * Null or empty names give null rather than a binding. Otherwise the name is split on '*' and
     * the first token is the key. The tokenizer is passed on so that a case can consume its index
     * tokens: 'geq.levels*5' gives the key 'geq.levels' and leaves '5' unread. A name made only of
     * '*' characters has no token, so nextToken throws NoSuchElementException.
     */
    @Override
    public final Binding resolveName(final String fullName) {
        if (fullName==null || fullName.isEmpty()) return null;
        final StringTokenizer tokens = new StringTokenizer(fullName, "*");
        return resolveKey(tokens.nextToken(), tokens);
    }

    /**
     * Each indexed case parses its index once, here, and the lambda captures it. The index stays
     * fixed for the life of the binding, while the Channel changes from call to call. A missing
     * index token throws NoSuchElementException, and a non-numeric one throws
     * NumberFormatException. Trace: 'grp.mute*2' parses 2 and returns a binding that calls
     * getBandLevel(2, ...). That call yields source.getMuteStates()[2] when the array has at least
     * three entries. Keys with no case here, such as any starting with 'peq.', go to
     * super.resolveKey with the same tokenizer.
     */
    @Override
    final Binding resolveKey(final String key, final StringTokenizer tokens) {
        switch (key) {
            // This key is the config group's name 'cfg' joined to its child 'in.src' from
            // configGroup.
            case "cfg.in.src":
                return (ctx, ch, chan)-> selectInputSource(ctx, ch, chan);
            case "preamp.retOn":
                return (ctx, ch, chan)-> getName(ctx, ch, chan);
            case "preamp.retTrim":
                return (ctx, ch, chan)-> getPreampFilter(ctx, ch, chan);
            case "ins.src":
                return (ctx, ch, chan)-> selectInsertSource(ctx, ch, chan);
            case "ins.on":
                return (ctx, ch, chan)-> selectInsertOn(ctx, ch, chan);
            // 'grp.mute' reads the mute states and 'grp.dca' reads the DCA mute states. Both take
            // a 0-based index, and the tree lists items 0 to 3 for each.
            case "grp.mute": {
                final int index = Integer.parseInt(tokens.nextToken());
                return (ctx, ch, chan)-> getBandLevel(index, ctx, ch, chan);
            }
            case "grp.dca": {
                final int index = Integer.parseInt(tokens.nextToken());
                return (ctx, ch, chan)-> getBandFreq(index, ctx, ch, chan);
            }
            case "geq.on":
                return (ctx, ch, chan)-> selectGeqOutput(ctx, ch, chan);
            case "geq.levels": {
                final int index = Integer.parseInt(tokens.nextToken());
                return (ctx, ch, chan)-> selectGeqLevel(index, ctx, ch, chan);
            }
            // 'solo' resolves to the channel's own enabled property. getPreampInvert returns it
            // with no sub-object to null-check.
            case "solo":
                return (ctx, ch, chan) -> getPreampInvert(ctx, ch, chan);
            // Java evaluates arguments left to right, so the send index token is parsed and
            // consumed before buildSendParam runs. The tokenizer is then positioned after the
            // index: 'mix.sends*3*pan' passes index 3 with 'pan' still unread.
            case "mix.sends": {
                return buildSendParam(tokens, Integer.parseInt(tokens.nextToken()));
            }
            case "mix.stOn":
                return (ctx, ch, chan)-> getColor(ctx, ch, chan);
            // The dynamics and gate keys return binding objects built with this factory instead of
            // lambdas. Each lookup constructs a new instance, so two lookups of the same name give
            // distinct objects.
            case "dyn.detection":
                return new ParamsDetectorBinding(this);
            case "dyn.mix":
                return new ParamsThresholdBinding(this);
            case "dyn.mode":
                return new ParamsLookaheadSourceBinding(this);
            case "dyn.postEq":
                return new ParamsPostBinding(this);
            case "dyn.envelope":
                return new ParamsEnvelopeBinding(this);
            case "dyn.hold":
                return new ParamsMakeupSourceBinding(this);
            case "dyn.knee":
                return new ParamsGainBinding(this);
            case "dyn.autoTime":
                return new ParamsAttackTimeBinding(this);
            case "gate.filter.freq":
                return new ParamsGateFilterFreqBinding(this);
            case "gate.filter.type":
                return new ParamsGateTypeBinding(this);
            case "gate.ratio":
                return new ParamsAttackBinding(this);
            case "gate.model":
                return new ParamsSelectionBinding(this);
            case "gate.hold":
                return new ParamsMakeupBinding(this);
            case "gate.mode":
                return new ParamsLookaheadBinding(this);
        }
        return super.resolveKey(key, tokens);
    }

    /**
     * Each selector below has the lambda's (ctx, ch, chan) shape but reads only ch; ctx and chan
     * are ignored. A null sub-object such as ch.config makes the result null instead of throwing.
     */
    private static Property selectInputSource(final ProcessContext ctx, final Channel ch, final int chan) {
        return ch.config==null ? null : ch.config.getSourceAdapter();
    }

    /**
     * Serves 'geq.on' by reading the enabled flag of ch.levels, the same object whose values array
     * selectGeqLevel indexes.
     */
    private static Property selectGeqOutput(final ProcessContext ctx, final Channel ch, final int chan) {
        return ch.levels==null ? null : ch.levels.enabled;
    }

    /**
     * Serves 'ins.on'; both insert selectors read from ch.extra.
     */
    private static Property selectInsertOn(final ProcessContext ctx, final Channel ch, final int chan) {
        return ch.extra==null ? null : ch.extra.enabled;
    }

    /**
     * Serves 'ins.src' by returning ch.extra.source.
     */
    private static Property selectInsertSource(final ProcessContext ctx, final Channel ch, final int chan) {
        return ch.extra==null ? null : ch.extra.source;
    }

    /**
     * Serves 'mix.stOn' by returning the stereo property of ch.mix.
     */
    private static Property getColor(final ProcessContext ctx, final Channel ch, final int chan) {
        return ch.mix==null ? null : ch.mix.stereo;
    }

    /**
     * Serves 'preamp.retOn' by returning ch.routing.returnOn.
     */
    private static Property getName(final ProcessContext ctx, final Channel ch, final int chan) {
        return ch.routing==null ? null : ch.routing.returnOn;
    }

    /**
     * Serves 'preamp.retTrim' by returning ch.routing.returnTrim, from the same routing object
     * that getName reads.
     */
    private static Property getPreampFilter(final ProcessContext ctx, final Channel ch, final int chan) {
        return ch.routing==null ? null : ch.routing.returnTrim;
    }

    private static Property getPreampInvert(final ProcessContext ctx, final Channel ch, final int chan) {
        return ch.enabled;
    }

    /**
     * Serves 'geq.levels'. The result is null when ch.levels or its values array is null, or when
     * target is at or past the array length. The length test runs before indexing: with 31 values,
     * target 30 gives the last entry and target 31 gives null. The tree lists 31 options valued 0
     * to 30.
     */
    private static Property selectGeqLevel(final int target, final ProcessContext ctx, final Channel ch, final int chan) {
        final Property[] params = ch.levels==null ? null : ch.levels.values;
        return params==null || target>=params.length ? null : params[target];
    }

    /**
     * Serves 'grp.dca'. The array from ch.source.getDcaMuteStates() is fetched on every call, and
     * the same null and length rules as selectGeqLevel apply.
     */
    private static Property getBandFreq(final int target, final ProcessContext ctx, final Channel ch, final int chan) {
        final Property[] params = ch.source==null ? null : ch.source.getDcaMuteStates();
        return params==null || target>=params.length ? null : params[target];
    }

    /**
     * Serves 'grp.mute' with the same pattern as getBandFreq, but over ch.source.getMuteStates().
     */
    private static Property getBandLevel(final int target, final ProcessContext ctx, final Channel ch, final int chan) {
        final Property[] params = ch.source==null ? null : ch.source.getMuteStates();
        return params==null || target>=params.length ? null : params[target];
    }

    /**
     * Handles the send kinds 'pan' and 'tap' by building bindings that carry senderIndex as well
     * as this factory. Any other kind, together with the remaining tokens, goes to the superclass.
     * The other two leaves under sends, lvl and on, are not matched here.
     */
    @Override
    final Binding buildSendParamKind(final String kind, final StringTokenizer tokens, final int senderIndex) {
        switch (kind) {
            case "pan":
                return new ParamsPanBinding(this, senderIndex);
            case "tap":
                return new ParamsTapBinding(this, senderIndex);
            default:
                return super.buildSendParamKind(kind, tokens, senderIndex);
        }
    }

    /**
     * Takes the superclass root and appends four top-level groups in order: solo, geq, grp and
     * ins. Each Group is filled in field by field. In this file every leaf Group sets count, and
     * no branch Group does. The names set here match resolveKey's keys when joined with dots, for
     * example 'geq' and 'on' against 'geq.on'. Changing one side without the other breaks that
     * match.
     */
    @Override
    public final Group getRoot() {
        final Group root = super.getRoot();
        // Solo
        final Group solo = new Group();
        solo.name = "solo";
        solo.label = "Solo";
        solo.flagC = true;
        solo.start = Integer.MAX_VALUE;
        solo.end = 2;
        solo.flagF = false;
        solo.key = "";
        solo.flagH = false;
        solo.flagK = false;
        solo.leaf = true;
        solo.count = 1;
        root.addChild(solo);

        // GEQ
        final Group geq = new Group();
        geq.name = "geq";
        geq.label = "GEQ";
        geq.flagC = true;
        geq.start = Integer.MAX_VALUE;
        geq.end = 4;
        geq.flagF = false;
        geq.key = "";
        geq.flagH = false;
        geq.flagK = false;
        geq.leaf = false;
        // GEQ/On
        final Group geqOn = new Group();
        geqOn.name = "on";
        geqOn.label = "On";
        geqOn.flagC = true;
        geqOn.start = Integer.MAX_VALUE;
        geqOn.end = 0;
        geqOn.flagF = false;
        geqOn.key = "";
        geqOn.flagH = false;
        geqOn.flagK = false;
        geqOn.leaf = true;
        geqOn.count = 1;
        geq.addChild(geqOn);
        // GEQ/Levels
        final Group levels = new Group();
        {
            levels.addItem(new ParamOption(0, "1", false));
            levels.addItem(new ParamOption(1, "2", false));
            levels.addItem(new ParamOption(2, "3", false));
            levels.addItem(new ParamOption(3, "4", false));
            levels.addItem(new ParamOption(4, "5", false));
            levels.addItem(new ParamOption(5, "6", false));
            levels.addItem(new ParamOption(6, "7", false));
            levels.addItem(new ParamOption(7, "8", false));
            levels.addItem(new ParamOption(8, "9", false));
            levels.addItem(new ParamOption(9, "10", false));
            levels.addItem(new ParamOption(10, "11", false));
            levels.addItem(new ParamOption(11, "12", false));
            levels.addItem(new ParamOption(12, "13", false));
            levels.addItem(new ParamOption(13, "14", false));
            levels.addItem(new ParamOption(14, "15", false));
            levels.addItem(new ParamOption(15, "16", false));
            levels.addItem(new ParamOption(16, "17", false));
            levels.addItem(new ParamOption(17, "18", false));
            levels.addItem(new ParamOption(18, "19", false));
            levels.addItem(new ParamOption(19, "20", false));
            levels.addItem(new ParamOption(20, "21", false));
            levels.addItem(new ParamOption(21, "22", false));
            levels.addItem(new ParamOption(22, "23", false));
            levels.addItem(new ParamOption(23, "24", false));
            levels.addItem(new ParamOption(24, "25", false));
            levels.addItem(new ParamOption(25, "26", false));
            levels.addItem(new ParamOption(26, "27", false));
            levels.addItem(new ParamOption(27, "28", false));
            levels.addItem(new ParamOption(28, "29", false));
            levels.addItem(new ParamOption(29, "30", false));
            levels.addItem(new ParamOption(30, "31", false));
        }
        levels.name = "levels";
        levels.label = "Levels";
        levels.flagC = true;
        levels.start = Integer.MAX_VALUE;
        levels.end = 0;
        levels.flagF = false;
        levels.key = "";
        levels.flagH = false;
        levels.flagK = false;
        levels.leaf = true;
        levels.count = 2;
        geq.addChild(levels);
        root.addChild(geq);
        // Groups (DCA, Mute)
        final Group grp = new Group();
        grp.name = "grp";
        grp.label = "Groups";
        grp.flagC = true;
        grp.start = Integer.MAX_VALUE;
        grp.end = 2;
        grp.flagF = false;
        grp.key = "";
        grp.flagH = false;
        grp.flagK = false;
        grp.leaf = false;
        // DCA
        final Group dca = new Group();
        dca.addItem(new ParamOption(0, "1", false));
        dca.addItem(new ParamOption(1, "2", false));
        dca.addItem(new ParamOption(2, "3", false));
        dca.addItem(new ParamOption(3, "4", false));
        dca.name = "dca";
        dca.label = "DCA";
        dca.flagC = true;
        dca.start = Integer.MAX_VALUE;
        dca.end = 0;
        dca.flagF = false;
        dca.key = "";
        dca.flagH = false;
        dca.flagK = false;
        dca.leaf = true;
        dca.count = 1;
        grp.addChild(dca);
        // Mute
        final Group mute = new Group();
        mute.addItem(new ParamOption(0, "1", false));
        mute.addItem(new ParamOption(1, "2", false));
        mute.addItem(new ParamOption(2, "3", false));
        mute.addItem(new ParamOption(3, "4", false));
        mute.name = "mute";
        mute.label = "Mute";
        mute.flagC = true;
        mute.start = Integer.MAX_VALUE;
        mute.end = 0;
        mute.flagF = false;
        mute.key = "";
        mute.flagH = false;
        mute.flagK = false;
        mute.leaf = true;
        mute.count = 1;
        grp.addChild(mute);
        root.addChild(grp);

        // Insert
        final Group ins = new Group();
        ins.name = "ins";
        ins.label = "Insert";
        ins.flagC = true;
        ins.start = Integer.MAX_VALUE;
        ins.end = 2;
        ins.flagF = false;
        ins.key = "";
        ins.flagH = false;
        ins.flagK = false;
        ins.leaf = false;
        // Insert/On
        final Group insOn = new Group();
        insOn.name = "on";
        insOn.label = "On";
        insOn.flagC = true;
        insOn.start = Integer.MAX_VALUE;
        insOn.end = 0;
        insOn.flagF = false;
        insOn.key = "";
        insOn.flagH = false;
        insOn.flagK = false;
        insOn.leaf = true;
        insOn.count = 1;
        ins.addChild(insOn);
        // Insert/Src
        final Group insSrc = new Group();
        insSrc.name = "src";
        insSrc.label = "Selection";
        insSrc.flagC = false;
        insSrc.start = Integer.MAX_VALUE;
        insSrc.end = 0;
        insSrc.flagF = false;
        insSrc.key = "";
        insSrc.flagH = false;
        insSrc.flagK = true;
        insSrc.leaf = true;
        insSrc.count = 2;
        ins.addChild(insSrc);
        root.addChild(ins);

        return root;
    }

    /**
     * Reuses the superclass config group: clears its items, overwrites every field, then adds a
     * single leaf 'in.src'. That leaf pairs with the 'cfg.in.src' key that selectInputSource
     * serves.
     */
    @Override
    final Group configGroup() {
        final Group conf = super.configGroup();
        conf.clearItems();
        conf.name = "cfg";
        conf.label = "Config";
        conf.flagC = true;
        conf.start = Integer.MAX_VALUE;
        conf.end = 2;
        conf.flagF = false;
        conf.key = "";
        conf.flagH = false;
        conf.flagK = false;
        conf.leaf = false;
        final Group inSource = new Group();
        inSource.name = "in.src";
        inSource.label = "Signal sources";
        inSource.flagC = false;
        inSource.start = Integer.MAX_VALUE;
        inSource.end = 0;
        inSource.flagF = false;
        inSource.key = "";
        inSource.flagH = false;
        inSource.flagK = false;
        inSource.leaf = true;
        inSource.count = 4;
        conf.addChild(inSource);
        return conf;
    }

    /**
     * Same pattern for the preamp branch. It gets exactly two leaves, retOn and retTrim, matching
     * the keys served by getName and getPreampFilter.
     */
    @Override
    final Group preampGroup() {
        final Group preamp = super.preampGroup();
        preamp.clearItems();
        preamp.name = "preamp";
        preamp.label = "Preamp";
        preamp.flagC = true;
        preamp.start = Integer.MAX_VALUE;
        preamp.end = 2;
        preamp.flagF = false;
        preamp.key = "";
        preamp.flagH = false;
        preamp.flagK = false;
        preamp.leaf = false;
        final Group retOn = new Group();
        retOn.name = "retOn";
        retOn.label = "Return on";
        retOn.flagC = true;
        retOn.start = Integer.MAX_VALUE;
        retOn.end = 0;
        retOn.flagF = false;
        retOn.key = "";
        retOn.flagH = false;
        retOn.flagK = false;
        retOn.leaf = true;
        retOn.count = 1;
        preamp.addChild(retOn);
        final Group retTrim = new Group();
        retTrim.name = "retTrim";
        retTrim.label = "Trim";
        retTrim.flagC = true;
        retTrim.start = Integer.MAX_VALUE;
        retTrim.end = 0;
        retTrim.flagF = false;
        retTrim.key = "";
        retTrim.flagH = false;
        retTrim.flagK = false;
        retTrim.leaf = true;
        retTrim.count = 2;
        preamp.addChild(retTrim);
        return preamp;
    }

    /**
     * After clearing, the filter group gets one item back, valued 0 and labelled '1', plus two
     * leaves, freq and on. No 'filter' key has a case in resolveKey, so those names are passed to
     * super.resolveKey.
     */
    @Override
    final Group filterGroup() {
        final Group filter = super.filterGroup();
        filter.clearItems();
        filter.addItem(new ParamOption(0, "1", false));
        filter.name = "filter";
        filter.label = "Filter (HPF/LPF)";
        filter.flagC = true;
        filter.start = Integer.MAX_VALUE;
        filter.end = 0;
        filter.flagF = false;
        filter.key = "";
        filter.flagH = false;
        filter.flagK = false;
        filter.leaf = false;
        final Group freq = new Group();
        freq.name = "freq";
        freq.label = "Freq";
        freq.flagC = true;
        freq.start = Integer.MAX_VALUE;
        freq.end = 0;
        freq.flagF = false;
        freq.key = "";
        freq.flagH = false;
        freq.flagK = false;
        freq.leaf = true;
        freq.count = 2;
        filter.addChild(freq);
        final Group on = new Group();
        on.name = "on";
        on.label = "On";
        on.flagC = true;
        on.start = Integer.MAX_VALUE;
        on.end = 0;
        on.flagF = false;
        on.key = "";
        on.flagH = false;
        on.flagK = false;
        on.leaf = true;
        on.count = 1;
        filter.addChild(on);
        return filter;
    }

    /**
     * Dynamics gets eight leaves, one for each 'dyn.' case in resolveKey. The children are added
     * in alphabetical order of name, not in the order the switch lists them.
     */
    @Override
    final Group dynGroup() {
        final Group dyn = super.dynGroup();
        dyn.clearItems();
        dyn.name = "dyn";
        dyn.label = "Dynamics";
        dyn.flagC = true;
        dyn.start = Integer.MAX_VALUE;
        dyn.end = 5;
        dyn.flagF = false;
        dyn.key = "";
        dyn.flagH = false;
        dyn.flagK = false;
        dyn.leaf = false;
        final Group autoTime = new Group();
        autoTime.name = "autoTime";
        autoTime.label = "Auto time";
        autoTime.flagC = true;
        autoTime.start = Integer.MAX_VALUE;
        autoTime.end = 0;
        autoTime.flagF = false;
        autoTime.key = "";
        autoTime.flagH = false;
        autoTime.flagK = false;
        autoTime.leaf = true;
        autoTime.count = 1;
        dyn.addChild(autoTime);
        final Group detection = new Group();
        detection.name = "detection";
        detection.label = "Detection";
        detection.flagC = true;
        detection.start = Integer.MAX_VALUE;
        detection.end = 0;
        detection.flagF = false;
        detection.key = "";
        detection.flagH = false;
        detection.flagK = false;
        detection.leaf = true;
        detection.count = 1;
        dyn.addChild(detection);
        final Group envelope = new Group();
        envelope.name = "envelope";
        envelope.label = "Envelope";
        envelope.flagC = true;
        envelope.start = Integer.MAX_VALUE;
        envelope.end = 0;
        envelope.flagF = false;
        envelope.key = "";
        envelope.flagH = false;
        envelope.flagK = false;
        envelope.leaf = true;
        envelope.count = 1;
        dyn.addChild(envelope);
        final Group hold = new Group();
        hold.name = "hold";
        hold.label = "Hold";
        hold.flagC = true;
        hold.start = Integer.MAX_VALUE;
        hold.end = 0;
        hold.flagF = false;
        hold.key = "";
        hold.flagH = false;
        hold.flagK = false;
        hold.leaf = true;
        hold.count = 2;
        dyn.addChild(hold);
        final Group knee = new Group();
        knee.name = "knee";
        knee.label = "Knee";
        knee.flagC = true;
        knee.start = Integer.MAX_VALUE;
        knee.end = 0;
        knee.flagF = false;
        knee.key = "";
        knee.flagH = false;
        knee.flagK = false;
        knee.leaf = true;
        knee.count = 2;
        dyn.addChild(knee);
        final Group mix = new Group();
        mix.name = "mix";
        mix.label = "Mix";
        mix.flagC = true;
        mix.start = Integer.MAX_VALUE;
        mix.end = 0;
        mix.flagF = false;
        mix.key = "";
        mix.flagH = false;
        mix.flagK = false;
        mix.leaf = true;
        mix.count = 2;
        dyn.addChild(mix);
        final Group mode = new Group();
        mode.name = "mode";
        mode.label = "Mode";
        mode.flagC = true;
        mode.start = Integer.MAX_VALUE;
        mode.end = 0;
        mode.flagF = false;
        mode.key = "";
        mode.flagH = false;
        mode.flagK = false;
        mode.leaf = true;
        mode.count = 4;
        dyn.addChild(mode);
        final Group postEq = new Group();
        postEq.name = "postEq";
        postEq.label = "Post EQ";
        postEq.flagC = true;
        postEq.start = Integer.MAX_VALUE;
        postEq.end = 0;
        postEq.flagF = false;
        postEq.key = "";
        postEq.flagH = false;
        postEq.flagK = false;
        postEq.leaf = true;
        postEq.count = 1;
        dyn.addChild(postEq);
        return dyn;
    }

    /**
     * Gate gets five leaves plus a nested 'filter' branch labelled Sidechain, holding freq and
     * type. Those two match the keys 'gate.filter.freq' and 'gate.filter.type'. 'range' has no
     * case in resolveKey, so 'gate.range' reaches super.resolveKey.
     */
    @Override
    final Group gateGroup() {
        final Group gate = super.gateGroup();
        gate.clearItems();
        gate.name = "gate";
        gate.label = "Gate";
        gate.flagC = true;
        gate.start = Integer.MAX_VALUE;
        gate.end = 3;
        gate.flagF = false;
        gate.key = "";
        gate.flagH = false;
        gate.flagK = false;
        gate.leaf = false;
        final Group hold = new Group();
        hold.name = "hold";
        hold.label = "Hold";
        hold.flagC = true;
        hold.start = Integer.MAX_VALUE;
        hold.end = 0;
        hold.flagF = false;
        hold.key = "";
        hold.flagH = false;
        hold.flagK = false;
        hold.leaf = true;
        hold.count = 2;
        gate.addChild(hold);
        final Group mode = new Group();
        mode.name = "mode";
        mode.label = "Mode";
        mode.flagC = true;
        mode.start = Integer.MAX_VALUE;
        mode.end = 0;
        mode.flagF = false;
        mode.key = "";
        mode.flagH = false;
        mode.flagK = false;
        mode.leaf = true;
        mode.count = 4;
        gate.addChild(mode);
        final Group model = new Group();
        model.name = "model";
        model.label = "Model";
        model.flagC = true;
        // model is the only Group in this file whose start is not Integer.MAX_VALUE.
        model.start = 29;
        model.end = 0;
        model.flagF = false;
        model.key = "";
        model.flagH = false;
        model.flagK = false;
        model.leaf = true;
        model.count = 4;
        gate.addChild(model);
        final Group range = new Group();
        range.name = "range";
        range.label = "Range";
        range.flagC = true;
        range.start = Integer.MAX_VALUE;
        range.end = 0;
        range.flagF = false;
        range.key = "";
        range.flagH = false;
        range.flagK = false;
        range.leaf = true;
        range.count = 2;
        gate.addChild(range);
        final Group ratio = new Group();
        ratio.name = "ratio";
        ratio.label = "Ratio";
        ratio.flagC = true;
        ratio.start = Integer.MAX_VALUE;
        ratio.end = 0;
        ratio.flagF = false;
        ratio.key = "";
        ratio.flagH = false;
        ratio.flagK = false;
        ratio.leaf = true;
        ratio.count = 2;
        gate.addChild(ratio);
        final Group filter = new Group();
        filter.name = "filter";
        filter.label = "Sidechain";
        filter.flagC = true;
        filter.start = Integer.MAX_VALUE;
        filter.end = 0;
        filter.flagF = false;
        filter.key = "";
        filter.flagH = false;
        filter.flagK = false;
        filter.leaf = false;
        final Group freq = new Group();
        freq.name = "freq";
        freq.label = "Freq";
        freq.flagC = true;
        freq.start = Integer.MAX_VALUE;
        freq.end = 0;
        freq.flagF = false;
        freq.key = "";
        freq.flagH = false;
        freq.flagK = false;
        freq.leaf = true;
        freq.count = 2;
        filter.addChild(freq);
        final Group type = new Group();
        type.name = "type";
        type.label = "Type";
        type.flagC = true;
        type.start = Integer.MAX_VALUE;
        type.end = 0;
        type.flagF = false;
        type.key = "";
        type.flagH = false;
        type.flagK = false;
        type.leaf = true;
        type.count = 4;
        filter.addChild(type);
        gate.addChild(filter);
        return gate;
    }

    /**
     * The mix branch is labelled 'Main' and holds 'stOn' plus a 'sends' branch. Sends has ten
     * options valued 0 to 9 and four leaves: lvl, on, pan and tap. Of those leaves, only pan and
     * tap are matched by buildSendParamKind above.
     */
    @Override
    final Group mixGroup() {
        final Group mix = super.mixGroup();
        mix.clearItems();
        mix.name = "mix";
        mix.label = "Main";
        mix.flagC = true;
        mix.start = Integer.MAX_VALUE;
        mix.end = 6;
        mix.flagF = false;
        mix.key = "";
        mix.flagH = false;
        mix.flagK = false;
        mix.leaf = false;
        final Group stOn = new Group();
        stOn.name = "stOn";
        stOn.label = "Stereo On";
        stOn.flagC = true;
        stOn.start = Integer.MAX_VALUE;
        stOn.end = 0;
        stOn.flagF = false;
        stOn.key = "";
        stOn.flagH = false;
        stOn.flagK = false;
        stOn.leaf = true;
        stOn.count = 1;
        mix.addChild(stOn);
        final Group sends = new Group();
        {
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
        }
        sends.name = "sends";
        sends.label = "Sends";
        sends.flagC = true;
        sends.start = Integer.MAX_VALUE;
        sends.end = 5;
        sends.flagF = false;
        sends.key = "";
        sends.flagH = false;
        sends.flagK = false;
        sends.leaf = false;
        final Group lvl = new Group();
        lvl.name = "lvl";
        lvl.label = "Level";
        lvl.flagC = true;
        lvl.start = Integer.MAX_VALUE;
        lvl.end = 0;
        lvl.flagF = false;
        lvl.key = "";
        lvl.flagH = false;
        lvl.flagK = false;
        lvl.leaf = true;
        lvl.count = 2;
        sends.addChild(lvl);
        final Group on = new Group();
        on.name = "on";
        on.label = "On";
        on.flagC = true;
        on.start = Integer.MAX_VALUE;
        on.end = 0;
        on.flagF = false;
        on.key = "";
        on.flagH = false;
        on.flagK = false;
        on.leaf = true;
        on.count = 1;
        sends.addChild(on);
        final Group pan = new Group();
        pan.name = "pan";
        pan.label = "Pan";
        pan.flagC = true;
        pan.start = Integer.MAX_VALUE;
        pan.end = 0;
        pan.flagF = false;
        pan.key = "";
        pan.flagH = false;
        pan.flagK = false;
        pan.leaf = true;
        pan.count = 2;
        sends.addChild(pan);
        final Group tap = new Group();
        tap.name = "tap";
        tap.label = "Tap";
        tap.flagC = true;
        tap.start = Integer.MAX_VALUE;
        tap.end = 0;
        tap.flagF = false;
        tap.key = "";
        tap.flagH = false;
        tap.flagK = false;
        tap.leaf = true;
        tap.count = 4;
        sends.addChild(tap);
        mix.addChild(sends);
        return mix;
    }

    /**
     * The PEQ branch nests a 'bands' branch with leaves freq, gain, q and type. No 'peq' key has a
     * case in resolveKey, so these names are passed to super.resolveKey.
     */
    @Override
    final Group peqGroup() {
        final Group peq = super.peqGroup();
        peq.clearItems();
        peq.name = "peq";
        peq.label = "PEQ";
        peq.flagC = true;
        peq.start = Integer.MAX_VALUE;
        peq.end = 4;
        peq.flagF = false;
        peq.key = "";
        peq.flagH = false;
        peq.flagK = false;
        peq.leaf = false;
        final Group bands = new Group();
        {
            bands.addItem(new ParamOption(0, "1", false));
            bands.addItem(new ParamOption(1, "2", false));
            bands.addItem(new ParamOption(2, "3", false));
            bands.addItem(new ParamOption(3, "4", false));
            // The band options run 0 to 5, labelled 1 to 6. An extra option valued -1 and labelled
            // 'Current band' sits between values 3 and 4. It is the only ParamOption in this file
            // created with true as its third argument.
            bands.addItem(new ParamOption(-1, "Current band", true));
            bands.addItem(new ParamOption(4, "5", false));
            bands.addItem(new ParamOption(5, "6", false));
        }
        bands.name = "bands";
        bands.label = "Band";
        bands.flagC = true;
        bands.start = Integer.MAX_VALUE;
        bands.end = 0;
        bands.flagF = false;
        bands.key = "";
        bands.flagH = false;
        bands.flagK = false;
        bands.leaf = false;
        final Group freq = new Group();
        freq.name = "freq";
        freq.label = "Freq";
        freq.flagC = true;
        freq.start = Integer.MAX_VALUE;
        freq.end = 0;
        freq.flagF = false;
        freq.key = "";
        freq.flagH = false;
        freq.flagK = false;
        freq.leaf = true;
        freq.count = 2;
        bands.addChild(freq);
        final Group gain = new Group();
        gain.name = "gain";
        gain.label = "Gain";
        gain.flagC = true;
        gain.start = Integer.MAX_VALUE;
        gain.end = 0;
        gain.flagF = false;
        gain.key = "";
        gain.flagH = false;
        gain.flagK = false;
        gain.leaf = true;
        gain.count = 2;
        bands.addChild(gain);
        final Group q = new Group();
        q.name = "q";
        q.label = "Q";
        q.flagC = true;
        q.start = Integer.MAX_VALUE;
        q.end = 0;
        q.flagF = false;
        q.key = "";
        q.flagH = false;
        q.flagK = false;
        q.leaf = true;
        q.count = 2;
        bands.addChild(q);
        final Group type = new Group();
        type.name = "type";
        type.label = "Type";
        type.flagC = true;
        type.start = Integer.MAX_VALUE;
        type.end = 0;
        type.flagF = false;
        type.key = "";
        type.flagH = false;
        type.flagK = false;
        type.leaf = true;
        type.count = 4;
        bands.addChild(type);
        peq.addChild(bands);
        return peq;
    }

}
