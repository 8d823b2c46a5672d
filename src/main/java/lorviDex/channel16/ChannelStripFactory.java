/*
 * Maps dotted parameter names to Bindings that fetch a channel's Property, and builds the tree of
 * Groups that describes this channel strip's parameters. resolveName splits a name on '*' and
 * passes the first token to resolveKey. resolveKey returns either a lambda over a static getter or
 * a gate binding object for the keys it knows, and hands every other key to the StripParamFactory
 * base. getRoot and the overridden group builders each start from what the base returns and then
 * extend or rebuild it. The tree's key paths read like the names resolveKey answers, for example
 * geq/levels for "geq.levels" and gate/filter/hc for "gate.filter.hc". Each property getter
 * returns null when the channel section it reads is null.
 */
package lorviDex.channel16;

import lorviDex.channel2.Channel;
import lorviDex.console.BusChannel;
import lorviDex.control.Binding;
import lorviDex.host.ChannelHost;
import lorviDex.process.ProcessContext;
import lorviDex.property.Property;
import lorviDex.tree.Group;
import lorviDex.tree.ParamOption;
import java.util.StringTokenizer;

public final class ChannelStripFactory extends StripParamFactory {

    /**
     * Only passes the host to StripParamFactory. This class declares no fields, so all lookup
     * state lives in the base, and the gate bindings it returns are new objects on every call.
     */
    public ChannelStripFactory(ChannelHost channelHost) {
        super(channelHost);
    }

    /**
     * Returns null for a null or empty name. Otherwise the first token becomes the key, and the
     * same tokenizer, now past that token, goes to resolveKey so a case can read its own
     * arguments. For "geq.levels*3" the key is "geq.levels" and the remaining token is "3". A
     * non-empty name made only of '*' characters yields no token, so nextToken throws
     * NoSuchElementException.
     */
    @Override
    public final Binding resolveName(String name) {
        if (name != null && !name.isEmpty()) {
            // The first '*'-separated token selects the parameter, the rest are its arguments
            StringTokenizer tokenizer = new StringTokenizer(name, "*");
            return this.resolveKey(tokenizer.nextToken(), tokenizer);
        } else {
            return null;
        }
    }

    /**
     * Keys must match these strings exactly. Any other key goes to the StripParamFactory version
     * with the tokenizer untouched, so the base can still read its arguments. That includes keys
     * for the gate range, the filter group, the mix sends and the PEQ bands built below, which
     * have no case here.
     */
    @Override
    final Binding resolveKey(String key, StringTokenizer tokenizer) {
        switch (key) {
            // The lambdas take context and index but ignore them, so the Property they yield
            // depends on the channel alone.
            case "delay.time":
                return (context, channel, index) -> getDelayTime(context, channel, index);
            case "gate.hold":
                // The gate hold, gate mode and gate sidechain entries use separate
                // SecondarySourceBinding classes rather than lambdas, and each is given this
                // factory.
                return new GateHoldBinding(this);
            case "gate.mode":
                return new GateModeBinding(this);
            case "mix.stOn":
                return (context, channel, index) -> getMixStereoOn(context, channel, index);
            case "geq.levels": {
                // The band is parsed once, when the binding is resolved, not each time the binding
                // is read. A bad name therefore fails here: a missing band token throws
                // NoSuchElementException, and a non-numeric one throws NumberFormatException.
                int band = Integer.parseInt(tokenizer.nextToken());
                // The lambda captures the parsed band. For example, "geq.levels*4" always reads
                // index 4 of whichever channel it is applied to.
                return (context, channel, index) -> getGeqLevel(band, context, channel, index);
            }
            case "preamp.trim":
                return (context, channel, index) -> getPreampTrim(context, channel, index);
            case "gate.filter.hc":
                return new GateHiCutBinding(this);
            case "gate.filter.lc":
                return new GateLoCutBinding(this);
            case "gate.filter.on":
                return new GateFilterOnBinding(this);
            case "delay.on":
                return (context, channel, index) -> getDelayOn(context, channel, index);
            case "mix.mOn":
                return (context, channel, index) -> getMixMonoOn(context, channel, index);
            // This key works only on channels that are BusChannel instances (see getBusType).
            case "busSetup.type":
                return (context, channel, index) -> getBusType(context, channel, index);
            // Tokens not yet read stay in the tokenizer for the base's own argument parsing.
            default:
                return super.resolveKey(key, tokenizer);
        }
    }

    /**
     * The cast requires a BusChannel; any other Channel throws ClassCastException. A BusChannel
     * whose busSetup is null yields null instead of a property.
     */
    private static Property getBusType(ProcessContext context, Channel channel, int index) {
        BusChannel busChannel = (BusChannel) channel;
        return busChannel.busSetup == null ? null : busChannel.busSetup.type;
    }

    /**
     * Both delay entries read the channel's settings section, so a channel with null settings
     * yields null for both "delay.on" and "delay.time".
     */
    private static Property getDelayOn(ProcessContext context, Channel channel, int index) {
        return channel.settings == null ? null : channel.settings.on;
    }

    private static Property getDelayTime(ProcessContext context, Channel channel, int index) {
        return channel.settings == null ? null : channel.settings.time;
    }

    /**
     * The mono and stereo switches both come from the mix section, so a null mix yields null for
     * both.
     */
    private static Property getMixMonoOn(ProcessContext context, Channel channel, int index) {
        return channel.mix == null ? null : channel.mix.monoOn;
    }

    private static Property getMixStereoOn(ProcessContext context, Channel channel, int index) {
        return channel.mix == null ? null : channel.mix.stereoOn;
    }

    /**
     * Preamp trim is read from the routing section, not from a section named after the preamp. A
     * null routing yields null.
     */
    private static Property getPreampTrim(ProcessContext context, Channel channel, int index) {
        return channel.routing == null ? null : channel.routing.trim;
    }

    /**
     * Yields null when levels or its values array is null, or when band is at or past the array
     * length. With 30 values, band 29 returns values[29] and band 30 returns null. Only the upper
     * bound is checked, so band must be zero or more, otherwise indexing throws
     * ArrayIndexOutOfBoundsException.
     */
    private static Property getGeqLevel(int band, ProcessContext context, Channel channel, int index) {
        Property[] values = channel.levels == null ? null : channel.levels.values;
        return values != null && band < values.length ? values[band] : null;
    }

    /**
     * Starts from the base tree and appends three top-level groups in this order: geq, delay and
     * busSetup. Every descriptive field is set explicitly on each Group, and in this class only
     * leaf groups receive a valueType.
     */
    @Override
    public final Group getRoot() {
        Group root = super.getRoot();
        Group geq = new Group();
        geq.key = "geq";
        geq.label = "GEQ";
        geq.visible = true;
        geq.maxCount = Integer.MAX_VALUE;
        geq.category = 4;
        geq.readOnly = false;
        geq.description = "";
        geq.advanced = false;
        geq.experimental = false;
        geq.leaf = false;
        Group levels = new Group();
        // Thirty options with zero-based ids and one-based labels: id 0 is shown as "1" and id 29
        // as "30". The options are attached to the leaf levels, not to the geq container.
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
        levels.key = "levels";
        levels.label = "Levels";
        levels.visible = true;
        levels.maxCount = Integer.MAX_VALUE;
        levels.category = 0;
        levels.readOnly = false;
        levels.description = "";
        levels.advanced = false;
        levels.experimental = false;
        // levels is a leaf that also carries the options above. Its path geq/levels reads like the
        // "geq.levels" key, whose band argument resolveKey parses.
        levels.leaf = true;
        levels.valueType = 2;
        geq.addChild(levels);
        root.addChild(geq);
        // delay gets two leaves, on and time, which read like the "delay.on" and "delay.time"
        // keys. The time leaf reuses the label "Delay", the same as its parent.
        Group delay = new Group();
        delay.key = "delay";
        delay.label = "Delay";
        delay.visible = true;
        delay.maxCount = Integer.MAX_VALUE;
        delay.category = 2;
        delay.readOnly = false;
        delay.description = "";
        delay.advanced = false;
        delay.experimental = false;
        delay.leaf = false;
        Group delayOn = new Group();
        delayOn.key = "on";
        delayOn.label = "On";
        delayOn.visible = true;
        delayOn.maxCount = Integer.MAX_VALUE;
        delayOn.category = 0;
        delayOn.readOnly = false;
        delayOn.description = "";
        delayOn.advanced = false;
        delayOn.experimental = false;
        delayOn.leaf = true;
        delayOn.valueType = 1;
        delay.addChild(delayOn);
        Group delayTime = new Group();
        delayTime.key = "time";
        delayTime.label = "Delay";
        delayTime.visible = true;
        delayTime.maxCount = Integer.MAX_VALUE;
        delayTime.category = 0;
        delayTime.readOnly = false;
        delayTime.description = "";
        delayTime.advanced = false;
        delayTime.experimental = false;
        delayTime.leaf = true;
        delayTime.valueType = 2;
        delay.addChild(delayTime);
        root.addChild(delay);
        // busSetup/type reads like the "busSetup.type" key, whose getter requires a BusChannel.
        Group busSetup = new Group();
        busSetup.key = "busSetup";
        busSetup.label = "Bus setup";
        busSetup.visible = true;
        busSetup.maxCount = Integer.MAX_VALUE;
        busSetup.category = 0;
        busSetup.readOnly = false;
        busSetup.description = "";
        busSetup.advanced = false;
        busSetup.experimental = false;
        busSetup.leaf = false;
        Group busType = new Group();
        busType.key = "type";
        busType.label = "Type";
        busType.visible = true;
        busType.maxCount = Integer.MAX_VALUE;
        busType.category = 0;
        busType.readOnly = false;
        busType.description = "";
        busType.advanced = false;
        busType.experimental = false;
        busType.leaf = true;
        busType.valueType = 4;
        busSetup.addChild(busType);
        root.addChild(busSetup);
        return root;
    }

    /**
     * Reuses the Group returned by the base builder: it drops that group's options with
     * clearItems, overwrites its descriptive fields and adds a single trim leaf that reads like
     * "preamp.trim".
     */
    @Override
    final Group preampGroup() {
        Group preamp = super.preampGroup();
        preamp.clearItems();
        preamp.key = "preamp";
        preamp.label = "Preamp";
        preamp.visible = true;
        preamp.maxCount = Integer.MAX_VALUE;
        preamp.category = 2;
        preamp.readOnly = false;
        preamp.description = "";
        preamp.advanced = false;
        preamp.experimental = false;
        preamp.leaf = false;
        Group trim = new Group();
        trim.key = "trim";
        trim.label = "Trim";
        trim.visible = true;
        trim.maxCount = Integer.MAX_VALUE;
        trim.category = 0;
        trim.readOnly = false;
        trim.description = "";
        trim.advanced = false;
        trim.experimental = false;
        trim.leaf = true;
        trim.valueType = 2;
        preamp.addChild(trim);
        return preamp;
    }

    /**
     * Replaces the base group's options with two, ids 0 and 1 labelled "1" and "2", then adds freq
     * and on leaves. resolveKey in this class has no case starting with "filter.", so such names
     * go to the base.
     */
    @Override
    final Group filterGroup() {
        Group filter = super.filterGroup();
        filter.clearItems();
        filter.addItem(new ParamOption(0, "1", false));
        filter.addItem(new ParamOption(1, "2", false));
        filter.key = "filter";
        filter.label = "Filter (HPF/LPF)";
        filter.visible = true;
        filter.maxCount = Integer.MAX_VALUE;
        filter.category = 0;
        filter.readOnly = false;
        filter.description = "";
        filter.advanced = false;
        filter.experimental = false;
        filter.leaf = false;
        Group freq = new Group();
        freq.key = "freq";
        freq.label = "Freq";
        freq.visible = true;
        freq.maxCount = Integer.MAX_VALUE;
        freq.category = 0;
        freq.readOnly = false;
        freq.description = "";
        freq.advanced = false;
        freq.experimental = false;
        freq.leaf = true;
        freq.valueType = 2;
        filter.addChild(freq);
        Group filterOn = new Group();
        filterOn.key = "on";
        filterOn.label = "On";
        filterOn.visible = true;
        filterOn.maxCount = Integer.MAX_VALUE;
        filterOn.category = 0;
        filterOn.readOnly = false;
        filterOn.description = "";
        filterOn.advanced = false;
        filterOn.experimental = false;
        filterOn.leaf = true;
        filterOn.valueType = 1;
        filter.addChild(filterOn);
        return filter;
    }

    /**
     * Rebuilds the gate group with hold, mode and range leaves plus a nested group keyed "filter"
     * but labelled "Sidechain". Its hc, lc and on leaves read like the "gate.filter.hc",
     * "gate.filter.lc" and "gate.filter.on" keys, which resolve to GateHiCutBinding,
     * GateLoCutBinding and GateFilterOnBinding.
     */
    @Override
    final Group gateGroup() {
        Group gate = super.gateGroup();
        gate.clearItems();
        gate.key = "gate";
        gate.label = "Gate";
        gate.visible = true;
        gate.maxCount = Integer.MAX_VALUE;
        gate.category = 3;
        gate.readOnly = false;
        gate.description = "";
        gate.advanced = false;
        gate.experimental = false;
        gate.leaf = false;
        Group hold = new Group();
        hold.key = "hold";
        hold.label = "Hold";
        hold.visible = true;
        hold.maxCount = Integer.MAX_VALUE;
        hold.category = 0;
        hold.readOnly = false;
        hold.description = "";
        hold.advanced = false;
        hold.experimental = false;
        hold.leaf = true;
        hold.valueType = 2;
        gate.addChild(hold);
        Group mode = new Group();
        mode.key = "mode";
        mode.label = "Mode";
        mode.visible = true;
        mode.maxCount = Integer.MAX_VALUE;
        mode.category = 0;
        mode.readOnly = false;
        mode.description = "";
        mode.advanced = false;
        mode.experimental = false;
        mode.leaf = true;
        mode.valueType = 4;
        gate.addChild(mode);
        // Keyed "range" but labelled "Depth". resolveKey here has no case for the gate range, so
        // that name is resolved by the base.
        Group range = new Group();
        range.key = "range";
        range.label = "Depth";
        range.visible = true;
        range.maxCount = Integer.MAX_VALUE;
        range.category = 0;
        range.readOnly = false;
        range.description = "";
        range.advanced = false;
        range.experimental = false;
        range.leaf = true;
        range.valueType = 2;
        gate.addChild(range);
        // Uses the same key, "filter", as the group from filterGroup, but sits under gate, so its
        // path begins gate/filter.
        Group sidechain = new Group();
        sidechain.key = "filter";
        sidechain.label = "Sidechain";
        sidechain.visible = true;
        sidechain.maxCount = Integer.MAX_VALUE;
        sidechain.category = 0;
        sidechain.readOnly = false;
        sidechain.description = "";
        sidechain.advanced = false;
        sidechain.experimental = false;
        sidechain.leaf = false;
        Group hiCut = new Group();
        hiCut.key = "hc";
        hiCut.label = "Hi-cut";
        hiCut.visible = true;
        hiCut.maxCount = Integer.MAX_VALUE;
        hiCut.category = 0;
        hiCut.readOnly = false;
        hiCut.description = "";
        hiCut.advanced = false;
        hiCut.experimental = false;
        hiCut.leaf = true;
        hiCut.valueType = 2;
        sidechain.addChild(hiCut);
        Group loCut = new Group();
        loCut.key = "lc";
        loCut.label = "Lo-cut";
        loCut.visible = true;
        loCut.maxCount = Integer.MAX_VALUE;
        loCut.category = 0;
        loCut.readOnly = false;
        loCut.description = "";
        loCut.advanced = false;
        loCut.experimental = false;
        loCut.leaf = true;
        loCut.valueType = 2;
        sidechain.addChild(loCut);
        Group sidechainOn = new Group();
        sidechainOn.key = "on";
        sidechainOn.label = "On";
        sidechainOn.visible = true;
        sidechainOn.maxCount = Integer.MAX_VALUE;
        sidechainOn.category = 0;
        sidechainOn.readOnly = false;
        sidechainOn.description = "";
        sidechainOn.advanced = false;
        sidechainOn.experimental = false;
        sidechainOn.leaf = true;
        sidechainOn.valueType = 1;
        sidechain.addChild(sidechainOn);
        gate.addChild(sidechain);
        return gate;
    }

    /**
     * Rebuilds the group keyed mix under the label "Main" and adds mOn and stOn leaves, which read
     * like the "mix.mOn" and "mix.stOn" keys. It then adds a sends subgroup.
     */
    @Override
    final Group mixGroup() {
        Group mix = super.mixGroup();
        mix.clearItems();
        mix.key = "mix";
        mix.label = "Main";
        mix.visible = true;
        mix.maxCount = Integer.MAX_VALUE;
        mix.category = 6;
        mix.readOnly = false;
        mix.description = "";
        mix.advanced = false;
        mix.experimental = false;
        mix.leaf = false;
        Group monoOn = new Group();
        monoOn.key = "mOn";
        monoOn.label = "Mono On";
        monoOn.visible = true;
        monoOn.maxCount = Integer.MAX_VALUE;
        monoOn.category = 0;
        monoOn.readOnly = false;
        monoOn.description = "";
        monoOn.advanced = false;
        monoOn.experimental = false;
        monoOn.leaf = true;
        monoOn.valueType = 1;
        mix.addChild(monoOn);
        Group stereoOn = new Group();
        stereoOn.key = "stOn";
        stereoOn.label = "Stereo On";
        stereoOn.visible = true;
        stereoOn.maxCount = Integer.MAX_VALUE;
        stereoOn.category = 0;
        stereoOn.readOnly = false;
        stereoOn.description = "";
        stereoOn.advanced = false;
        stereoOn.experimental = false;
        stereoOn.leaf = true;
        stereoOn.valueType = 1;
        mix.addChild(stereoOn);
        Group sends = new Group();
        // Thirty-two send options, ids 0 to 31 labelled "1" to "32". Each send exposes lvl and on
        // leaves, and no sends key has a case in this class's resolveKey.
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
        sends.addItem(new ParamOption(18, "19", false));
        sends.addItem(new ParamOption(19, "20", false));
        sends.addItem(new ParamOption(20, "21", false));
        sends.addItem(new ParamOption(21, "22", false));
        sends.addItem(new ParamOption(22, "23", false));
        sends.addItem(new ParamOption(23, "24", false));
        sends.addItem(new ParamOption(24, "25", false));
        sends.addItem(new ParamOption(25, "26", false));
        sends.addItem(new ParamOption(26, "27", false));
        sends.addItem(new ParamOption(27, "28", false));
        sends.addItem(new ParamOption(28, "29", false));
        sends.addItem(new ParamOption(29, "30", false));
        sends.addItem(new ParamOption(30, "31", false));
        sends.addItem(new ParamOption(31, "32", false));
        sends.key = "sends";
        sends.label = "Sends";
        sends.visible = true;
        sends.maxCount = Integer.MAX_VALUE;
        sends.category = 5;
        sends.readOnly = false;
        sends.description = "";
        sends.advanced = false;
        sends.experimental = false;
        sends.leaf = false;
        Group sendLevel = new Group();
        sendLevel.key = "lvl";
        sendLevel.label = "Level";
        sendLevel.visible = true;
        sendLevel.maxCount = Integer.MAX_VALUE;
        sendLevel.category = 0;
        sendLevel.readOnly = false;
        sendLevel.description = "";
        sendLevel.advanced = false;
        sendLevel.experimental = false;
        sendLevel.leaf = true;
        sendLevel.valueType = 2;
        sends.addChild(sendLevel);
        Group sendOn = new Group();
        sendOn.key = "on";
        sendOn.label = "On";
        sendOn.visible = true;
        sendOn.maxCount = Integer.MAX_VALUE;
        sendOn.category = 0;
        sendOn.readOnly = false;
        sendOn.description = "";
        sendOn.advanced = false;
        sendOn.experimental = false;
        sendOn.leaf = true;
        sendOn.valueType = 1;
        sends.addChild(sendOn);
        mix.addChild(sends);
        return mix;
    }

    /**
     * Rebuilds peq as a container for a single bands subgroup carrying freq, gain, q and type
     * leaves. Its category 4 is the same as the geq group's.
     */
    @Override
    final Group peqGroup() {
        Group peq = super.peqGroup();
        peq.clearItems();
        peq.key = "peq";
        peq.label = "PEQ";
        peq.visible = true;
        peq.maxCount = Integer.MAX_VALUE;
        peq.category = 4;
        peq.readOnly = false;
        peq.description = "";
        peq.advanced = false;
        peq.experimental = false;
        peq.leaf = false;
        Group bands = new Group();
        bands.addItem(new ParamOption(0, "1", false));
        bands.addItem(new ParamOption(1, "2", false));
        bands.addItem(new ParamOption(2, "3", false));
        bands.addItem(new ParamOption(3, "4", false));
        // This fifth option uses id -1, outside the 0 to 3 range of the other bands. It is the
        // only ParamOption in this class whose third argument is true.
        bands.addItem(new ParamOption(-1, "Current band", true));
        bands.key = "bands";
        bands.label = "Band";
        bands.visible = true;
        bands.maxCount = Integer.MAX_VALUE;
        bands.category = 0;
        bands.readOnly = false;
        bands.description = "";
        bands.advanced = false;
        bands.experimental = false;
        bands.leaf = false;
        Group freq = new Group();
        freq.key = "freq";
        freq.label = "Freq";
        freq.visible = true;
        freq.maxCount = Integer.MAX_VALUE;
        freq.category = 0;
        freq.readOnly = false;
        freq.description = "";
        freq.advanced = false;
        freq.experimental = false;
        freq.leaf = true;
        freq.valueType = 2;
        bands.addChild(freq);
        Group gain = new Group();
        gain.key = "gain";
        gain.label = "Gain";
        gain.visible = true;
        gain.maxCount = Integer.MAX_VALUE;
        gain.category = 0;
        gain.readOnly = false;
        gain.description = "";
        gain.advanced = false;
        gain.experimental = false;
        gain.leaf = true;
        gain.valueType = 2;
        bands.addChild(gain);
        Group q = new Group();
        q.key = "q";
        q.label = "Q";
        q.visible = true;
        q.maxCount = Integer.MAX_VALUE;
        q.category = 0;
        q.readOnly = false;
        q.description = "";
        q.advanced = false;
        q.experimental = false;
        q.leaf = true;
        q.valueType = 2;
        bands.addChild(q);
        Group type = new Group();
        type.key = "type";
        type.label = "Type";
        type.visible = true;
        type.maxCount = Integer.MAX_VALUE;
        type.category = 0;
        type.readOnly = false;
        type.description = "";
        type.advanced = false;
        type.experimental = false;
        type.leaf = true;
        type.valueType = 4;
        bands.addChild(type);
        peq.addChild(bands);
        return peq;
    }
}
