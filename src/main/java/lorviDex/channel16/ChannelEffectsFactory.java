/*
 * Turns text parameter paths into bindings that pick one Property off a channel, and builds the
 * parameter tree whose node names spell those paths. resolveName splits a query on '*' and passes
 * the first token to resolveKey as the kind. The rest of the tokenizer is left for the cases that
 * need an index. Kinds not handled here fall through to StripParamFactory. Each Binding returned
 * is a lambda or a small getter class that reads a single field, returning null when the block
 * holding it is absent. The tree methods start from the superclass builder, clear its items and
 * overwrite its fields, and getRoot appends geq and delay branches.
 */
package lorviDex.channel16;

import lorviDex.control.Binding;
import lorviDex.channel2.Channel;
import lorviDex.process.ProcessContext;
import lorviDex.host.ChannelHost;
import lorviDex.property.Property;
import lorviDex.tree.Group;
import lorviDex.tree.ParamOption;
import java.util.StringTokenizer;

/**
 * Final subclass of StripParamFactory in which every override is also final; the constructor only
 * passes the host up to the superclass.
 */
public final class ChannelEffectsFactory extends StripParamFactory {
    public ChannelEffectsFactory(ChannelHost channelHost) {
        super(channelHost);
    }

    /**
     * Returns null for a null or empty query without building a tokenizer. Example: "geq.levels*3"
     * gives kind "geq.levels", with "3" still in the tokenizer for resolveKey to read.
     */
    @Override
    public final Binding resolveName(String query) {
        if (query != null && !query.isEmpty()) {
            // The asterisk is the only delimiter, so dots stay inside the kind. A query made only
            // of asterisks, such as "*", is non-empty yet has no token, and nextToken then throws
            // NoSuchElementException.
            StringTokenizer tokenizer = new StringTokenizer(query, "*");
            String kind = tokenizer.nextToken();
            return resolveKey(kind, tokenizer);
        } else {
            return null;
        }
    }

    /**
     * Maps a dotted kind to a Binding; each kind here matches a path through the tree built below,
     * for example mix.mOn is leaf mOn under mix. Cases that read a number call Integer.parseInt on
     * the next token, which throws NumberFormatException on non-numeric text and
     * NoSuchElementException when no token is left.
     */
    @Override
    final Binding resolveKey(String kind, StringTokenizer tokenizer) {
        switch (kind) {
            case "mix.mOn": {
                // The lambda ignores ctx and ch_idx and reads only the channel it is given at call
                // time.
                return (ctx, channel, ch_idx) -> getPreampFilter(ctx, channel, ch_idx);
            }
            case "mix.stOn": {
                return (ctx, channel, ch_idx) -> getPreampInvert(ctx, channel, ch_idx);
            }
            case "mix.sends": {
                // The send index is consumed here, so buildSendParam sees only the tokens after
                // it.
                int parset_index = Integer.parseInt(tokenizer.nextToken());
                return buildSendParam(tokenizer, parset_index);
            }
            case "geq.levels": {
                int parset_index = Integer.parseInt(tokenizer.nextToken());
                // parset_index is fixed when the kind is resolved, while channel.levels is read
                // again on every call, so the binding follows whatever levels block the channel
                // holds at that moment.
                return (ctx, channel, ch_idx) -> getBandLevel(parset_index, ctx, channel, ch_idx);
            }
            case "delay.time": {
                return (ctx, channel, ch_idx) -> getName(ctx, channel, ch_idx);
            }
            case "gate.filter.lc": {
                // A new getter is made on each resolve and keeps a reference to this factory; it
                // reads the lo-cut property from the gate's key signal.
                return new LoCutSourceGetter(this);
            }
            case "gate.filter.hc": {
                return new HiCutSourceGetter(this);
            }
            default: {
                // Any other kind, including an unknown one, goes to the superclass with the
                // tokenizer at its current position.
                return super.resolveKey(kind, tokenizer);
            }
        }
    }

    /**
     * Returns channel.settings.time, or null when the channel has no settings block; bound to kind
     * delay.time, and ctx and ch_idx are unused.
     */
    private static Property getName(ProcessContext ctx, Channel channel, int ch_idx) {
        if (channel.settings == null) {
            return null;
        } else {
            return channel.settings.time;
        }
    }

    /**
     * Returns channel.mix.mute, or null when the channel has no mix block; this is what kind
     * mix.mOn resolves to.
     */
    private static Property getPreampFilter(ProcessContext ctx, Channel channel, int ch_idx) {
        if (channel.mix == null) {
            return null;
        } else {
            return channel.mix.mute;
        }
    }

    /**
     * Returns channel.mix.stereo, or null when the channel has no mix block; this is what kind
     * mix.stOn resolves to.
     */
    private static Property getPreampInvert(ProcessContext ctx, Channel channel, int ch_idx) {
        if (channel.mix == null) {
            return null;
        } else {
            return channel.mix.stereo;
        }
    }

    /**
     * Looks up band pi in the channel's level array. A missing levels block and an index at or
     * past the end both give null: with an array of 28 values, pi 27 returns the last entry and pi
     * 28 returns null.
     */
    private static Property getBandLevel(int pi, ProcessContext ctx, Channel channel, int ch_idx) {
        Property[] value = channel.levels == null ? null : channel.levels.values;
        if (value != null && pi < value.length) {
            return value[pi];
        } else {
            return null;
        }
    }

    /**
     * Only the pan key is resolved here, giving a PanSourceGetter tied to ch_idx; lvl, on and
     * every other key go to the superclass unchanged.
     */
    @Override
    final Binding buildSendParamKind(String key, StringTokenizer tokenizer, int ch_idx) {
        switch (key) {
            case "pan": {
                return new PanSourceGetter(this, ch_idx);
            }
            default: {
                return super.buildSendParamKind(key, tokenizer, ch_idx);
            }
        }
    }

    /**
     * Appends the geq branch and then the delay branch after whatever children the superclass root
     * already has. Each call builds new Group objects for these two branches.
     */
    @Override
    public final Group getRoot() {
        // The superclass root is extended in place and returned, so callers get its nodes plus the
        // two added here.
        Group root = super.getRoot();
        {
            Group geq = new Group();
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
            {
                Group levels = new Group();
                // Option indices run from 0 to 27, and each label is its index plus one, so index
                // 0 shows as "1" and index 27 as "28".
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
                levels.name = "levels";
                levels.label = "Levels";
                levels.flagC = true;
                levels.start = Integer.MAX_VALUE;
                levels.end = 0;
                levels.flagF = false;
                levels.key = "";
                levels.flagH = false;
                levels.flagK = false;
                // This leaf is the node that kind geq.levels addresses; the number after the
                // asterisk in that kind selects the band that getBandLevel reads.
                levels.leaf = true;
                levels.count = 2;
                geq.addChild(levels);
            }
            root.addChild(geq);
        }
        {
            // The delay branch holds one leaf, time, which matches kind delay.time and the getName
            // lookup.
            Group delay = new Group();
            delay.name = "delay";
            delay.label = "Delay";
            delay.flagC = true;
            delay.start = Integer.MAX_VALUE;
            delay.end = 2;
            delay.flagF = false;
            delay.key = "";
            delay.flagH = false;
            delay.flagK = false;
            delay.leaf = false;
            {
                Group time = new Group();
                time.name = "time";
                time.label = "Delay";
                time.flagC = true;
                time.start = Integer.MAX_VALUE;
                time.end = 0;
                time.flagF = false;
                time.key = "";
                time.flagH = false;
                time.flagK = false;
                time.leaf = true;
                time.count = 2;
                delay.addChild(time);
            }
            root.addChild(delay);
        }
        return root;
    }

    /**
     * Reuses the superclass's group object, drops its items and overwrites its fields; no children
     * are added here.
     */
    @Override
    final Group preampGroup() {
        Group group = super.preampGroup();
        // Without clearItems, the superclass items would stay beside any set here; after this call
        // the preamp group has no items.
        group.clearItems();
        group.name = "preamp";
        group.label = "Preamp";
        group.flagC = true;
        group.start = Integer.MAX_VALUE;
        group.end = 2;
        group.flagF = false;
        group.key = "";
        group.flagH = false;
        group.flagK = false;
        group.leaf = false;
        return group;
    }

    /**
     * Clears the superclass items so that only the single option with index 0, labelled "1",
     * remains, then adds the freq and on leaves under the filter group.
     */
    @Override
    final Group filterGroup() {
        Group group = super.filterGroup();
        group.clearItems();
        group.addItem(new ParamOption(0, "1", false));
        group.name = "filter";
        group.label = "Filter (HPF/LPF)";
        group.flagC = true;
        group.start = Integer.MAX_VALUE;
        group.end = 0;
        group.flagF = false;
        group.key = "";
        group.flagH = false;
        group.flagK = false;
        group.leaf = false;
        {
            Group freq = new Group();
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
            group.addChild(freq);
        }
        {
            Group on = new Group();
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
            group.addChild(on);
        }
        return group;
    }

    /**
     * Builds the gate tree: a range leaf labelled Depth, and a filter branch labelled Sidechain
     * whose hc and lc leaves match kinds gate.filter.hc and gate.filter.lc.
     */
    @Override
    final Group gateGroup() {
        Group group = super.gateGroup();
        group.clearItems();
        group.name = "gate";
        group.label = "Gate";
        group.flagC = true;
        group.start = Integer.MAX_VALUE;
        group.end = 3;
        group.flagF = false;
        group.key = "";
        group.flagH = false;
        group.flagK = false;
        group.leaf = false;
        {
            Group range = new Group();
            range.name = "range";
            range.label = "Depth";
            range.flagC = true;
            range.start = Integer.MAX_VALUE;
            range.end = 0;
            range.flagF = false;
            range.key = "";
            range.flagH = false;
            range.flagK = false;
            range.leaf = true;
            range.count = 2;
            group.addChild(range);
        }
        {
            // Branch node rather than leaf, so paths through it take three parts, as in
            // gate.filter.lc resolved by LoCutSourceGetter.
            Group filter = new Group();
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
            {
                Group hc = new Group();
                hc.name = "hc";
                hc.label = "Hi-cut";
                hc.flagC = true;
                hc.start = Integer.MAX_VALUE;
                hc.end = 0;
                hc.flagF = false;
                hc.key = "";
                hc.flagH = false;
                hc.flagK = false;
                hc.leaf = true;
                hc.count = 2;
                filter.addChild(hc);
            }
            {
                Group lc = new Group();
                lc.name = "lc";
                lc.label = "Lo-cut";
                lc.flagC = true;
                lc.start = Integer.MAX_VALUE;
                lc.end = 0;
                lc.flagF = false;
                lc.key = "";
                lc.flagH = false;
                lc.flagK = false;
                lc.leaf = true;
                lc.count = 2;
                filter.addChild(lc);
            }
            group.addChild(filter);
        }
        return group;
    }

    /**
     * Builds the main mix tree: leaves mOn and stOn, read by getPreampFilter and getPreampInvert,
     * and a sends branch whose children are lvl, on and pan.
     */
    @Override
    final Group mixGroup() {
        Group group = super.mixGroup();
        group.clearItems();
        group.name = "mix";
        group.label = "Main";
        group.flagC = true;
        group.start = Integer.MAX_VALUE;
        group.end = 6;
        group.flagF = false;
        group.key = "";
        group.flagH = false;
        group.flagK = false;
        group.leaf = false;
        {
            Group mOn = new Group();
            mOn.name = "mOn";
            mOn.label = "Mono On";
            mOn.flagC = true;
            mOn.start = Integer.MAX_VALUE;
            mOn.end = 0;
            mOn.flagF = false;
            mOn.key = "";
            mOn.flagH = false;
            mOn.flagK = false;
            mOn.leaf = true;
            mOn.count = 1;
            group.addChild(mOn);
        }
        {
            Group stOn = new Group();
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
            group.addChild(stOn);
        }
        {
            Group sends = new Group();
            // There are 18 send options, with indices 0 to 17, each labelled with its index plus
            // one.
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
            sends.start = Integer.MAX_VALUE;
            sends.end = 5;
            sends.flagF = false;
            sends.key = "";
            sends.flagH = false;
            sends.flagK = false;
            sends.leaf = false;
            {
                Group level = new Group();
                level.name = "lvl";
                level.label = "Level";
                level.flagC = true;
                level.start = Integer.MAX_VALUE;
                level.end = 0;
                level.flagF = false;
                level.key = "";
                level.flagH = false;
                level.flagK = false;
                level.leaf = true;
                level.count = 2;
                sends.addChild(level);
            }
            {
                Group on = new Group();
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
            }
            {
                // pan is the one send key this class resolves itself, in buildSendParamKind; lvl
                // and on are left to the superclass.
                Group pan = new Group();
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
            }
            group.addChild(sends);
        }
        return group;
    }

    /**
     * Builds the PEQ tree: a bands branch with four numbered options and leaves freq, gain, q and
     * type. type is the only leaf in this file with count 4.
     */
    @Override
    final Group peqGroup() {
        Group group = super.peqGroup();
        group.clearItems();
        group.name = "peq";
        group.label = "PEQ";
        group.flagC = true;
        group.start = Integer.MAX_VALUE;
        group.end = 4;
        group.flagF = false;
        group.key = "";
        group.flagH = false;
        group.flagK = false;
        group.leaf = false;
        {
            Group bands = new Group();
            bands.addItem(new ParamOption(0, "1", false));
            bands.addItem(new ParamOption(1, "2", false));
            bands.addItem(new ParamOption(2, "3", false));
            bands.addItem(new ParamOption(3, "4", false));
            // Index -1, labelled Current band, is the only option in this file whose third
            // argument is true.
            bands.addItem(new ParamOption(-1, "Current band", true));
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
            {
                Group freq = new Group();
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
            }
            {
                Group gain = new Group();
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
            }
            {
                Group q = new Group();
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
            }
            {
                Group type = new Group();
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
            }
            group.addChild(bands);
        }
        return group;
    }

}
