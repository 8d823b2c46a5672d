package lorviDex.channel16;

import lorviDex.channel2.Channel;
import lorviDex.process.ProcessContext;
import lorviDex.control.Binding;
import lorviDex.filter.FilterBand;
import lorviDex.host.ChannelHost;
import lorviDex.property.Property;
import lorviDex.tree.Group;
import lorviDex.tree.Source;
import java.util.StringTokenizer;

/**
 * Maps '*'-separated channel strip parameter paths to Bindings and builds the matching group tree.
 * Unknown keys or sub-kinds give null rather than throwing.
 */
public class StripParamFactory implements Source {
    /**
     * Passed on to the PEQ band bindings; the other bindings receive this factory instead.
     */
    protected final ChannelHost source;

    public StripParamFactory(ChannelHost host) {
        this.source = host;
    }

    /**
     * A null or empty path gives null. A path made only of '*' has no token, so nextToken throws
     * NoSuchElementException.
     */
    @Override
    public Binding resolveName(String path) {
        if (path != null && !path.isEmpty()) {
            // Example: "peq.bands*2*freq" splits into "peq.bands", "2" and "freq". Runs of '*'
            // count as one separator, so "mix.sends**1*on" parses like "mix.sends*1*on".
            StringTokenizer tokens = new StringTokenizer(path, "*");
            return this.resolveKey(tokens.nextToken(), tokens);
        } else {
            return null;
        }
    }

    // The key is the first '*'-separated token; indexed keys read further tokens from the tokenizer.
    Binding resolveKey(String key, StringTokenizer tokens) {
        // Indexed keys throw NoSuchElementException when a token is absent and
        // NumberFormatException when the index is not an integer.
        switch (key) {
            case "peq.bands": {
                // No range check on the band index happens here.
                int band = Integer.parseInt(tokens.nextToken());
                String param = tokens.nextToken();
                switch (param) {
                    case "q": {
                        return new PeqBandQBinding(this, this.source, band);
                    }
                    case "freq": {
                        return new PeqBandFreqBinding(this, this.source, band);
                    }
                    case "gain": {
                        return new PeqBandGainBinding(this, this.source, band);
                    }
                    case "type": {
                        return new PeqBandTypeBinding(this, this.source, band);
                    }
                    // An unknown band parameter gives null, like an unknown key below.
                    default: {
                        return null;
                    }
                }
            }
            case "gate.release": {
                return new GateReleaseBinding(this);
            }
            case "gate.thr": {
                return new GateThresholdBinding(this);
            }
            case "preamp.inv": {
                // Lambda bindings look up the property on each call, so a channel without the
                // needed part gives null instead of failing.
                return (context, channel, index) -> {
                    return getPreampInvert(context, channel, index);
                };
            }
            case "dyn.on": {
                return new DynOnBinding(this);
            }
            case "gate.range": {
                return new GateRangeBinding(this);
            }
            case "mix.on": {
                return new MixOnBinding(this);
            }
            // This key reads controls.filterOn through getPreampFilter.
            case "peq.on": {
                return (context, channel, index) -> {
                    return getPreampFilter(context, channel, index);
                };
            }
            case "gate.attack": {
                return new GateAttackBinding(this);
            }
            // Example: "mix.sends*3*lvl" gives a SendLevelBinding for send 3.
            case "mix.sends": {
                return this.buildSendParam(tokens, Integer.parseInt(tokens.nextToken()));
            }
            // Example: "preamp.filter*0*freq" gives the frequency property of routing band 0.
            case "preamp.filter": {
                return this.buildFilterParam(tokens, Integer.parseInt(tokens.nextToken()));
            }
            case "cfg.name": {
                return (context, channel, index) -> {
                    return getName(context, channel, index);
                };
            }
            case "gate.on": {
                return new GateOnBinding(this);
            }
            // The headamp bindings take no reference to this factory or its host.
            case "headamp.+48v": {
                return new Binding.PhantomPowerBinding();
            }
            case "headamp.gain": {
                return new Binding.HeadampGainBinding();
            }
            case "dyn.ratio": {
                return new DynRatioBinding(this);
            }
            case "mix.lvl": {
                return new MixLevelBinding(this);
            }
            case "mix.pan": {
                return new MixPanBinding(this);
            }
            case "dyn.release": {
                return new DynReleaseBinding(this);
            }
            case "dyn.attack": {
                return new DynAttackBinding(this);
            }
            case "dyn.gain": {
                return new DynGainBinding(this);
            }
            case "cfg.color": {
                return (context, channel, index) -> {
                    return getColor(context, channel, index);
                };
            }
            case "headamp.pad": {
                return new Binding.PadBinding();
            }
            case "dyn.thr": {
                return new DynThresholdBinding(this);
            }
            default: {
                return null;
            }
        }
    }

    /**
     * A null config gives null. Context and index are ignored but keep the three-argument shape
     * the lambdas call with.
     */
    private static Property<?> getColor(ProcessContext context, Channel channel, int index) {
        return channel.config == null ? null : channel.config.color;
    }

    private static Property<?> getName(ProcessContext context, Channel channel, int index) {
        return channel.config == null ? null : channel.config.name;
    }

    private static Property<?> getPreampFilter(ProcessContext context, Channel channel, int index) {
        return channel.controls == null ? null : channel.controls.filterOn;
    }

    private static Property<?> getPreampInvert(ProcessContext context, Channel channel, int index) {
        return channel.routing == null ? null : channel.routing.invert;
    }

    /**
     * The send index is read by the caller before the kind token; subclasses add kinds through
     * buildSendParamKind, not here.
     */
    final Binding buildSendParam(StringTokenizer tokens, int send) {
        String kind = tokens.nextToken();
        return this.buildSendParamKind(kind, tokens, send);
    }

    /**
     * Overridable; the tokenizer is passed on so an added kind can read more tokens. Unknown kinds
     * give null.
     */
    Binding buildSendParamKind(String kind, StringTokenizer tokens, int send) {
        switch (kind) {
            case "on": {
                return new SendOnBinding(this, send);
            }
            case "lvl": {
                return new SendLevelBinding(this, send);
            }
            default: {
                return null;
            }
        }
    }

    /**
     * The band index is read by the caller before the kind token; new kinds go in
     * buildFilterParamKind.
     */
    final Binding buildFilterParam(StringTokenizer tokens, int band) {
        String kind = tokens.nextToken();
        return this.buildFilterParamKind(kind, tokens, band);
    }

    /**
     * Key "on" maps to the band's enabled property and "freq" to its frequency; anything else
     * gives null.
     */
    Binding buildFilterParamKind(String kind, StringTokenizer tokens, int band) {
        switch (kind) {
            case "on": {
                return (context, channel, index) -> {
                    return getBandLevel(band, context, channel, index);
                };
            }
            case "freq": {
                return (context, channel, index) -> {
                    return getBandFreq(band, context, channel, index);
                };
            }
            default: {
                return null;
            }
        }
    }

    /**
     * Gives null when routing or its bands are absent or band is at or past the end. Band must be
     * non-negative, since only the upper bound is checked.
     */
    private static Property<?> getBandFreq(int band, ProcessContext context, Channel channel, int index) {
        FilterBand[] bands = channel.routing == null ? null : channel.routing.getBands();
        return bands != null && band < bands.length ? bands[band].getFrequency() : null;
    }

    /**
     * Same null rules as getBandFreq.
     */
    private static Property<?> getBandLevel(int band, ProcessContext context, Channel channel, int index) {
        FilterBand[] bands = channel.routing == null ? null : channel.routing.getBands();
        return bands != null && band < bands.length ? bands[band].getEnabled() : null;
    }

    /**
     * Builds a new tree on each call. Each leaf name, after its group name and '.', is a key
     * resolveKey accepts; for example headamp and +48v give headamp.+48v. Renaming a node means
     * changing the matching case.
     */
    @Override
    public Group getRoot() {
        Group root = new Group();
        Group headamp = new Group();
        headamp.name = "headamp";
        headamp.label = "Headamp";
        headamp.visible = true;
        // 2147483647 is Integer.MAX_VALUE, set as max on every node.
        headamp.max = 2147483647;
        headamp.layout = 0;
        headamp.folded = false;
        headamp.suffix = "";
        headamp.linked = false;
        headamp.hidden = false;
        headamp.leaf = false;
        Group phantom = new Group();
        phantom.name = "+48v";
        phantom.label = "+48V";
        phantom.visible = true;
        phantom.max = 2147483647;
        phantom.layout = 0;
        phantom.folded = false;
        phantom.suffix = "";
        phantom.linked = false;
        phantom.hidden = false;
        phantom.leaf = true;
        phantom.order = 1;
        headamp.addChild(phantom);
        Group gain = new Group();
        gain.name = "gain";
        gain.label = "Gain";
        gain.visible = true;
        gain.max = 2147483647;
        gain.layout = 0;
        gain.folded = false;
        gain.suffix = "";
        gain.linked = false;
        gain.hidden = false;
        gain.leaf = true;
        gain.order = 2;
        headamp.addChild(gain);
        Group pad = new Group();
        pad.name = "pad";
        pad.label = "Pad";
        pad.visible = true;
        pad.max = 2147483647;
        pad.layout = 0;
        pad.folded = false;
        pad.suffix = "";
        pad.linked = false;
        pad.hidden = false;
        pad.leaf = true;
        // Order values need not be unique: pad and +48v both use 1.
        pad.order = 1;
        headamp.addChild(pad);
        // Headamp is built inline; the other sections come from overridable getters and are added
        // in this sequence.
        root.addChild(headamp);
        root.addChild(this.configGroup());
        root.addChild(this.preampGroup());
        root.addChild(this.dynGroup());
        root.addChild(this.gateGroup());
        root.addChild(this.mixGroup());
        root.addChild(this.peqGroup());
        return root;
    }

    /**
     * Children are added color then name, while their order values put name at 3 and color at 4.
     */
    Group configGroup() {
        Group config = new Group();
        config.name = "cfg";
        config.label = "Config";
        config.visible = true;
        config.max = 2147483647;
        config.layout = 2;
        config.folded = false;
        config.suffix = "";
        config.linked = false;
        config.hidden = false;
        config.leaf = false;
        Group color = new Group();
        color.name = "color";
        color.label = "Color";
        color.visible = true;
        color.max = 2147483647;
        color.layout = 7;
        color.folded = false;
        color.suffix = "";
        color.linked = false;
        color.hidden = false;
        color.leaf = true;
        color.order = 4;
        config.addChild(color);
        Group name = new Group();
        name.name = "name";
        name.label = "Name";
        name.visible = true;
        name.max = 2147483647;
        name.layout = 7;
        name.folded = false;
        name.suffix = "";
        name.linked = false;
        name.hidden = false;
        name.leaf = true;
        name.order = 3;
        config.addChild(name);
        return config;
    }

    Group preampGroup() {
        Group preamp = new Group();
        preamp.name = "preamp";
        preamp.label = "Preamp";
        preamp.visible = true;
        preamp.max = 2147483647;
        preamp.layout = 2;
        preamp.folded = false;
        preamp.suffix = "";
        preamp.linked = false;
        preamp.hidden = false;
        preamp.leaf = false;
        Group invert = new Group();
        invert.name = "inv";
        invert.label = "Invert";
        invert.visible = true;
        invert.max = 2147483647;
        invert.layout = 0;
        invert.folded = false;
        invert.suffix = "";
        invert.linked = false;
        invert.hidden = false;
        invert.leaf = true;
        invert.order = 1;
        preamp.addChild(invert);
        // The filter group has no leaves; its per-band entries resolve only through the
        // preamp.filter key.
        Group filter = this.filterGroup();
        preamp.addChild(filter);
        return preamp;
    }

    Group filterGroup() {
        Group filter = new Group();
        filter.name = "filter";
        filter.label = "Filter (HPF/LPF)";
        filter.visible = true;
        filter.max = 2147483647;
        filter.layout = 0;
        filter.folded = false;
        filter.suffix = "";
        filter.linked = false;
        filter.hidden = false;
        filter.leaf = false;
        return filter;
    }

    Group dynGroup() {
        Group dyn = new Group();
        dyn.name = "dyn";
        dyn.label = "Dynamics";
        dyn.visible = true;
        dyn.max = 2147483647;
        dyn.layout = 5;
        dyn.folded = false;
        dyn.suffix = "";
        dyn.linked = false;
        dyn.hidden = false;
        dyn.leaf = false;
        Group attack = new Group();
        attack.name = "attack";
        attack.label = "Attack";
        attack.visible = true;
        attack.max = 2147483647;
        attack.layout = 0;
        attack.folded = false;
        attack.suffix = "";
        attack.linked = false;
        attack.hidden = false;
        attack.leaf = true;
        attack.order = 2;
        dyn.addChild(attack);
        Group gain = new Group();
        gain.name = "gain";
        gain.label = "Gain";
        gain.visible = true;
        gain.max = 2147483647;
        gain.layout = 0;
        gain.folded = false;
        gain.suffix = "";
        gain.linked = false;
        gain.hidden = false;
        gain.leaf = true;
        gain.order = 2;
        dyn.addChild(gain);
        Group on = new Group();
        on.name = "on";
        on.label = "On";
        on.visible = true;
        on.max = 2147483647;
        on.layout = 0;
        on.folded = false;
        on.suffix = "";
        on.linked = false;
        on.hidden = false;
        on.leaf = true;
        on.order = 1;
        dyn.addChild(on);
        Group ratio = new Group();
        ratio.name = "ratio";
        ratio.label = "Ratio";
        ratio.visible = true;
        ratio.max = 2147483647;
        ratio.layout = 0;
        ratio.folded = false;
        ratio.suffix = "";
        ratio.linked = false;
        ratio.hidden = false;
        ratio.leaf = true;
        ratio.order = 2;
        dyn.addChild(ratio);
        Group release = new Group();
        release.name = "release";
        release.label = "Release";
        release.visible = true;
        release.max = 2147483647;
        release.layout = 0;
        release.folded = false;
        release.suffix = "";
        release.linked = false;
        release.hidden = false;
        release.leaf = true;
        release.order = 2;
        dyn.addChild(release);
        Group threshold = new Group();
        threshold.name = "thr";
        threshold.label = "Thr";
        threshold.visible = true;
        threshold.max = 2147483647;
        threshold.layout = 0;
        threshold.folded = false;
        threshold.suffix = "";
        // Only the two threshold leaves, here and in the gate group, set linked to true.
        threshold.linked = true;
        threshold.hidden = false;
        threshold.leaf = true;
        threshold.order = 2;
        dyn.addChild(threshold);
        return dyn;
    }

    /**
     * The gate.range key resolves in resolveKey but has no leaf in this group.
     */
    Group gateGroup() {
        Group gate = new Group();
        gate.name = "gate";
        gate.label = "Gate";
        gate.visible = true;
        gate.max = 2147483647;
        gate.layout = 3;
        gate.folded = false;
        gate.suffix = "";
        gate.linked = false;
        gate.hidden = false;
        gate.leaf = false;
        Group attack = new Group();
        attack.name = "attack";
        attack.label = "Attack";
        attack.visible = true;
        attack.max = 2147483647;
        attack.layout = 0;
        attack.folded = false;
        attack.suffix = "";
        attack.linked = false;
        attack.hidden = false;
        attack.leaf = true;
        attack.order = 2;
        gate.addChild(attack);
        Group on = new Group();
        on.name = "on";
        on.label = "On";
        on.visible = true;
        on.max = 2147483647;
        on.layout = 0;
        on.folded = false;
        on.suffix = "";
        on.linked = false;
        on.hidden = false;
        on.leaf = true;
        on.order = 1;
        gate.addChild(on);
        Group release = new Group();
        release.name = "release";
        release.label = "Release";
        release.visible = true;
        release.max = 2147483647;
        release.layout = 0;
        release.folded = false;
        release.suffix = "";
        release.linked = false;
        release.hidden = false;
        release.leaf = true;
        release.order = 2;
        gate.addChild(release);
        Group threshold = new Group();
        threshold.name = "thr";
        threshold.label = "Thr";
        threshold.visible = true;
        threshold.max = 2147483647;
        threshold.layout = 0;
        threshold.folded = false;
        threshold.suffix = "";
        threshold.linked = true;
        threshold.hidden = false;
        threshold.leaf = true;
        threshold.order = 2;
        gate.addChild(threshold);
        return gate;
    }

    /**
     * Named mix but labelled Main. Send entries have no leaf here and resolve through the
     * mix.sends key.
     */
    Group mixGroup() {
        Group mix = new Group();
        mix.name = "mix";
        mix.label = "Main";
        mix.visible = true;
        mix.max = 2147483647;
        mix.layout = 6;
        mix.folded = false;
        mix.suffix = "";
        mix.linked = false;
        mix.hidden = false;
        mix.leaf = false;
        Group level = new Group();
        level.name = "lvl";
        level.label = "Fader";
        level.visible = true;
        level.max = 2147483647;
        level.layout = 0;
        level.folded = false;
        level.suffix = "";
        level.linked = false;
        level.hidden = false;
        level.leaf = true;
        level.order = 2;
        mix.addChild(level);
        Group on = new Group();
        on.name = "on";
        on.label = "On (mute)";
        on.visible = true;
        on.max = 2147483647;
        on.layout = 0;
        on.folded = false;
        on.suffix = "";
        on.linked = false;
        on.hidden = false;
        on.leaf = true;
        on.order = 1;
        mix.addChild(on);
        Group pan = new Group();
        pan.name = "pan";
        pan.label = "Pan";
        pan.visible = true;
        pan.max = 2147483647;
        pan.layout = 0;
        pan.folded = false;
        pan.suffix = "";
        pan.linked = false;
        pan.hidden = false;
        pan.leaf = true;
        pan.order = 2;
        mix.addChild(pan);
        return mix;
    }

    /**
     * Only the on leaf is listed; band entries resolve through peq.bands keys.
     */
    Group peqGroup() {
        Group peq = new Group();
        peq.name = "peq";
        peq.label = "PEQ";
        peq.visible = true;
        peq.max = 2147483647;
        peq.layout = 4;
        peq.folded = false;
        peq.suffix = "";
        peq.linked = false;
        peq.hidden = false;
        peq.leaf = false;
        Group on = new Group();
        on.name = "on";
        on.label = "On";
        on.visible = true;
        on.max = 2147483647;
        on.layout = 0;
        on.folded = false;
        on.suffix = "";
        on.linked = false;
        on.hidden = false;
        on.leaf = true;
        on.order = 1;
        peq.addChild(on);
        return peq;
    }
}
