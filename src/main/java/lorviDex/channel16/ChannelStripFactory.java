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

/**
 * Channel-strip parameter factory. It adds geq, delay, busSetup, preamp, filter, gate, mix and peq
 * entries to the tree built by StripParamFactory, and resolves the matching dotted keys to
 * bindings. Keys not handled here fall through to the superclass.
 */
public final class ChannelStripFactory extends StripParamFactory {

    public ChannelStripFactory(ChannelHost channelHost) {
        super(channelHost);
    }

    /**
     * Returns null for a null or empty name. A name such as "geq.levels*3" resolves key
     * "geq.levels" and leaves "3" in the tokenizer as the key's argument. The name needs at least
     * one character other than '*': StringTokenizer skips delimiters, so "**" yields no token and
     * nextToken throws NoSuchElementException.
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
     * Every call returns a new binding. The lambdas read the property from the channel they are
     * given when evaluated, not when resolved. For unknown keys the tokenizer is passed on as it
     * is, so the superclass sees any arguments not consumed here.
     */
    @Override
    final Binding resolveKey(String key, StringTokenizer tokenizer) {
        switch (key) {
            // Each case is the dot-joined path of group keys built in getRoot and the Group
            // overrides below. If a Group key is renamed without updating its case, that tree
            // entry no longer resolves here and goes to the superclass instead.
            case "delay.time":
                return (context, channel, index) -> getDelayTime(context, channel, index);
            case "gate.hold":
                return new GateHoldBinding(this);
            case "gate.mode":
                return new GateModeBinding(this);
            case "mix.stOn":
                return (context, channel, index) -> getMixStereoOn(context, channel, index);
            case "geq.levels": {
                // The band is parsed once and captured by the lambda. A missing argument throws
                // NoSuchElementException and a non-numeric one throws NumberFormatException. The
                // index is zero-based: "geq.levels*0" reads values[0].
                int band = Integer.parseInt(tokenizer.nextToken());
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
            case "busSetup.type":
                return (context, channel, index) -> getBusType(context, channel, index);
            // Keys that appear in the tree but have no case here, such as "gate.range",
            // "mix.sends.lvl" and the "peq.bands" leaves, are left to the superclass.
            default:
                return super.resolveKey(key, tokenizer);
        }
    }

    /**
     * Only meaningful for bus channels: any other Channel subtype makes the cast throw
     * ClassCastException. Returns null when the bus has no busSetup.
     */
    private static Property getBusType(ProcessContext context, Channel channel, int index) {
        BusChannel busChannel = (BusChannel) channel;
        return busChannel.busSetup == null ? null : busChannel.busSetup.type;
    }

    /**
     * Like the accessors below, this returns null rather than throwing when the owning section of
     * the channel is absent. context and index are ignored; they are there only to fit the binding
     * lambda shape.
     */
    private static Property getDelayOn(ProcessContext context, Channel channel, int index) {
        return channel.settings == null ? null : channel.settings.enabled;
    }

    private static Property getDelayTime(ProcessContext context, Channel channel, int index) {
        return channel.settings == null ? null : channel.settings.time;
    }

    private static Property getMixMonoOn(ProcessContext context, Channel channel, int index) {
        return channel.mix == null ? null : channel.mix.mute;
    }

    private static Property getMixStereoOn(ProcessContext context, Channel channel, int index) {
        return channel.mix == null ? null : channel.mix.stereo;
    }

    private static Property getPreampTrim(ProcessContext context, Channel channel, int index) {
        return channel.routing == null ? null : channel.routing.trim;
    }

    /**
     * Returns null when levels or its values array is absent, or when band is past the end. With
     * 30 values, band 29 is the last hit and band 30 gives null. The lower bound is not checked,
     * so a negative band throws ArrayIndexOutOfBoundsException.
     */
    private static Property getGeqLevel(int band, ProcessContext context, Channel channel, int index) {
        Property[] values = channel.levels == null ? null : channel.levels.values;
        return values != null && band < values.length ? values[band] : null;
    }

    /**
     * Builds on the superclass tree and appends geq, delay and busSetup after its existing
     * children, in that order. Every leaf sets a valueType, while containers set leaf to false and
     * leave valueType unset.
     */
    @Override
    public final Group getRoot() {
        Group root = super.getRoot();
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
        // The 30 options pair zero-based ids with one-based labels (id 0 is "1", id 29 is "30").
        // The ids line up with the zero-based band that getGeqLevel indexes with.
        Group levels = new Group();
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
        Group delayOn = new Group();
        delayOn.name = "on";
        delayOn.label = "On";
        delayOn.flagC = true;
        delayOn.start = Integer.MAX_VALUE;
        delayOn.end = 0;
        delayOn.flagF = false;
        delayOn.key = "";
        delayOn.flagH = false;
        delayOn.flagK = false;
        delayOn.leaf = true;
        delayOn.count = 1;
        delay.addChild(delayOn);
        Group delayTime = new Group();
        // The key "time" is what resolves as "delay.time". The label "Delay" is display text only
        // and repeats the parent's label.
        delayTime.name = "time";
        delayTime.label = "Delay";
        delayTime.flagC = true;
        delayTime.start = Integer.MAX_VALUE;
        delayTime.end = 0;
        delayTime.flagF = false;
        delayTime.key = "";
        delayTime.flagH = false;
        delayTime.flagK = false;
        delayTime.leaf = true;
        delayTime.count = 2;
        delay.addChild(delayTime);
        root.addChild(delay);
        // The leaf under this group resolves through getBusType, which casts the channel to
        // BusChannel.
        Group busSetup = new Group();
        busSetup.name = "busSetup";
        busSetup.label = "Bus setup";
        busSetup.flagC = true;
        busSetup.start = Integer.MAX_VALUE;
        busSetup.end = 0;
        busSetup.flagF = false;
        busSetup.key = "";
        busSetup.flagH = false;
        busSetup.flagK = false;
        busSetup.leaf = false;
        Group busType = new Group();
        busType.name = "type";
        busType.label = "Type";
        busType.flagC = true;
        busType.start = Integer.MAX_VALUE;
        busType.end = 0;
        busType.flagF = false;
        busType.key = "";
        busType.flagH = false;
        busType.flagK = false;
        busType.leaf = true;
        busType.count = 4;
        busSetup.addChild(busType);
        root.addChild(busSetup);
        return root;
    }

    /**
     * Reuses the group object from the superclass and overwrites its fields. clearItems drops any
     * options the superclass added, so preamp ends up with none. trim resolves as "preamp.trim".
     */
    @Override
    final Group preampGroup() {
        Group preamp = super.preampGroup();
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
        Group trim = new Group();
        trim.name = "trim";
        trim.label = "Trim";
        trim.flagC = true;
        trim.start = Integer.MAX_VALUE;
        trim.end = 0;
        trim.flagF = false;
        trim.key = "";
        trim.flagH = false;
        trim.flagK = false;
        trim.leaf = true;
        trim.count = 2;
        preamp.addChild(trim);
        return preamp;
    }

    @Override
    final Group filterGroup() {
        Group filter = super.filterGroup();
        // Clearing before adding guarantees exactly two options, ids 0 and 1 labelled "1" and "2",
        // whatever the superclass added.
        filter.clearItems();
        filter.addItem(new ParamOption(0, "1", false));
        filter.addItem(new ParamOption(1, "2", false));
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
        filter.addChild(freq);
        Group filterOn = new Group();
        filterOn.name = "on";
        filterOn.label = "On";
        filterOn.flagC = true;
        filterOn.start = Integer.MAX_VALUE;
        filterOn.end = 0;
        filterOn.flagF = false;
        filterOn.key = "";
        filterOn.flagH = false;
        filterOn.flagK = false;
        filterOn.leaf = true;
        filterOn.count = 1;
        filter.addChild(filterOn);
        return filter;
    }

    /**
     * Overwrites the superclass gate group. Its options are cleared and none are re-added. hold
     * and mode resolve as "gate.hold" and "gate.mode".
     */
    @Override
    final Group gateGroup() {
        Group gate = super.gateGroup();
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
        Group hold = new Group();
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
        Group mode = new Group();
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
        gate.addChild(range);
        // The key "filter", not "sidechain", is what makes these leaves resolve as
        // "gate.filter.hc", "gate.filter.lc" and "gate.filter.on". "Sidechain" is only the label.
        Group sidechain = new Group();
        sidechain.name = "filter";
        sidechain.label = "Sidechain";
        sidechain.flagC = true;
        sidechain.start = Integer.MAX_VALUE;
        sidechain.end = 0;
        sidechain.flagF = false;
        sidechain.key = "";
        sidechain.flagH = false;
        sidechain.flagK = false;
        sidechain.leaf = false;
        Group hiCut = new Group();
        hiCut.name = "hc";
        hiCut.label = "Hi-cut";
        hiCut.flagC = true;
        hiCut.start = Integer.MAX_VALUE;
        hiCut.end = 0;
        hiCut.flagF = false;
        hiCut.key = "";
        hiCut.flagH = false;
        hiCut.flagK = false;
        hiCut.leaf = true;
        hiCut.count = 2;
        sidechain.addChild(hiCut);
        Group loCut = new Group();
        loCut.name = "lc";
        loCut.label = "Lo-cut";
        loCut.flagC = true;
        loCut.start = Integer.MAX_VALUE;
        loCut.end = 0;
        loCut.flagF = false;
        loCut.key = "";
        loCut.flagH = false;
        loCut.flagK = false;
        loCut.leaf = true;
        loCut.count = 2;
        sidechain.addChild(loCut);
        Group sidechainOn = new Group();
        sidechainOn.name = "on";
        sidechainOn.label = "On";
        sidechainOn.flagC = true;
        sidechainOn.start = Integer.MAX_VALUE;
        sidechainOn.end = 0;
        sidechainOn.flagF = false;
        sidechainOn.key = "";
        sidechainOn.flagH = false;
        sidechainOn.flagK = false;
        sidechainOn.leaf = true;
        sidechainOn.count = 1;
        sidechain.addChild(sidechainOn);
        gate.addChild(sidechain);
        return gate;
    }

    /**
     * The mix group's own options are cleared and not re-added; the numbered options belong to
     * sends below. mOn and stOn resolve as "mix.mOn" and "mix.stOn".
     */
    @Override
    final Group mixGroup() {
        Group mix = super.mixGroup();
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
        Group monoOn = new Group();
        monoOn.name = "mOn";
        monoOn.label = "Mono On";
        monoOn.flagC = true;
        monoOn.start = Integer.MAX_VALUE;
        monoOn.end = 0;
        monoOn.flagF = false;
        monoOn.key = "";
        monoOn.flagH = false;
        monoOn.flagK = false;
        monoOn.leaf = true;
        monoOn.count = 1;
        mix.addChild(monoOn);
        Group stereoOn = new Group();
        stereoOn.name = "stOn";
        stereoOn.label = "Stereo On";
        stereoOn.flagC = true;
        stereoOn.start = Integer.MAX_VALUE;
        stereoOn.end = 0;
        stereoOn.flagF = false;
        stereoOn.key = "";
        stereoOn.flagH = false;
        stereoOn.flagK = false;
        stereoOn.leaf = true;
        stereoOn.count = 1;
        mix.addChild(stereoOn);
        // 32 options, ids 0 to 31, labelled "1" to "32". The lvl and on leaves under sends have no
        // case in this class and resolve through the superclass.
        Group sends = new Group();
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
        Group sendLevel = new Group();
        sendLevel.name = "lvl";
        sendLevel.label = "Level";
        sendLevel.flagC = true;
        sendLevel.start = Integer.MAX_VALUE;
        sendLevel.end = 0;
        sendLevel.flagF = false;
        sendLevel.key = "";
        sendLevel.flagH = false;
        sendLevel.flagK = false;
        sendLevel.leaf = true;
        sendLevel.count = 2;
        sends.addChild(sendLevel);
        Group sendOn = new Group();
        sendOn.name = "on";
        sendOn.label = "On";
        sendOn.flagC = true;
        sendOn.start = Integer.MAX_VALUE;
        sendOn.end = 0;
        sendOn.flagF = false;
        sendOn.key = "";
        sendOn.flagH = false;
        sendOn.flagK = false;
        sendOn.leaf = true;
        sendOn.count = 1;
        sends.addChild(sendOn);
        mix.addChild(sends);
        return mix;
    }

    @Override
    final Group peqGroup() {
        Group peq = super.peqGroup();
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
        // Four bands with ids 0 to 3 labelled "1" to "4", plus a "Current band" entry with id -1.
        // That entry is the only one built with true as the third argument.
        Group bands = new Group();
        bands.addItem(new ParamOption(0, "1", false));
        bands.addItem(new ParamOption(1, "2", false));
        bands.addItem(new ParamOption(2, "3", false));
        bands.addItem(new ParamOption(3, "4", false));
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
        peq.addChild(bands);
        return peq;
    }
}
