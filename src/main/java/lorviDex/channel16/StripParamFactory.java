/*
 * Turns '*'-separated parameter paths into bindings for one channel strip, and describes the
 * parameter tree that the strip offers. resolveName takes the first token as the key and hands the
 * rest of the tokenizer to resolveKey. resolveKey either builds a binding object or returns a
 * lambda that reads a property from a Channel's config, controls or routing. Indexed keys pull
 * further tokens, first an index and then a sub-parameter, through buildSendParam or
 * buildFilterParam. getRoot builds a fresh Group tree on each call from the headamp group plus the
 * helper groups. The ChannelHost given at construction is the only state, and it is passed to the
 * per-band bindings.
 */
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

public class StripParamFactory implements Source {
    /**
     * Host passed to the peq band bindings together with this factory. Other bindings get only the
     * factory, or nothing at all.
     */
    protected final ChannelHost source;

    public StripParamFactory(ChannelHost host) {
        this.source = host;
    }

    @Override
    public Binding resolveName(String path) {
        // Null or empty paths return null without creating a tokenizer. A path made only of '*'
        // characters has no tokens, so nextToken throws NoSuchElementException.
        if (path != null && !path.isEmpty()) {
            StringTokenizer tokens = new StringTokenizer(path, "*");
            // Example: "mix.sends*3*lvl" yields the key "mix.sends", and the tokenizer still holds
            // "3" and "lvl" for resolveKey to read.
            return this.resolveKey(tokens.nextToken(), tokens);
        } else {
            return null;
        }
    }

    // The key is the first '*'-separated token; indexed keys read further tokens from the tokenizer.
    Binding resolveKey(String key, StringTokenizer tokens) {
        // Unknown keys return null, and so do unknown sub-parameters under the indexed keys. A
        // missing index token throws NoSuchElementException, and a non-numeric one throws
        // NumberFormatException from Integer.parseInt.
        switch (key) {
            case "peq.bands": {
                // The band index comes straight from the second token with no range check here.
                // For example, "peq.bands*1*freq" gives band 1 and param "freq".
                int band = Integer.parseInt(tokens.nextToken());
                String param = tokens.nextToken();
                // param is the third token. Any value other than q, freq, gain or type returns
                // null.
                switch (param) {
                    case "q": {
                        return new StripBandQBinding(this, this.source, band);
                    }
                    case "freq": {
                        return new StripFrequencyBinding(this, this.source, band);
                    }
                    case "gain": {
                        return new StripBandGainBinding(this, this.source, band);
                    }
                    case "type": {
                        return new StripBandTypeBinding(this, this.source, band);
                    }
                    default: {
                        return null;
                    }
                }
            }
            case "gate.release": {
                return new StripReleaseBinding(this);
            }
            case "gate.thr": {
                return new StripKneeBinding(this);
            }
            case "preamp.inv": {
                // Lambda bindings ignore context and index, and read the property from whichever
                // channel is passed in at call time.
                return (context, channel, index) -> {
                    return getPreampInvert(context, channel, index);
                };
            }
            case "dyn.on": {
                return new StripEnabledSourceBinding(this);
            }
            case "gate.range": {
                return new StripRangeBinding(this);
            }
            case "mix.on": {
                return new StripEnabledBinding(this);
            }
            case "peq.on": {
                return (context, channel, index) -> {
                    return getPreampFilter(context, channel, index);
                };
            }
            case "gate.attack": {
                return new StripRatioBinding(this);
            }
            case "mix.sends": {
                // The next token is parsed as the send number before the kind token is read, so
                // the order is key, number, kind.
                return this.buildSendParam(tokens, Integer.parseInt(tokens.nextToken()));
            }
            case "preamp.filter": {
                // Same layout as sends: "preamp.filter*0*freq" reads band 0 and then kind "freq".
                return this.buildFilterParam(tokens, Integer.parseInt(tokens.nextToken()));
            }
            case "cfg.name": {
                return (context, channel, index) -> {
                    return getName(context, channel, index);
                };
            }
            case "gate.on": {
                return new StripEnabledSecondaryBinding(this);
            }
            case "headamp.+48v": {
                // Headamp bindings are built without this factory or the host.
                return new Binding.PhantomPowerBinding();
            }
            case "headamp.gain": {
                return new Binding.HeadampGainBinding();
            }
            case "dyn.ratio": {
                return new StripRatioSourceBinding(this);
            }
            case "mix.lvl": {
                return new StripGainBinding(this);
            }
            case "mix.pan": {
                return new StripPanBinding(this);
            }
            case "dyn.release": {
                return new StripRangeSourceBinding(this);
            }
            case "dyn.attack": {
                return new StripAttackBinding(this);
            }
            case "dyn.gain": {
                return new StripMixBinding(this);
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
                return new KneeBinding(this);
            }
            default: {
                return null;
            }
        }
    }

    /**
     * Returns null when the channel has no config, so the caller gets null instead of an
     * exception.
     */
    private static Property<?> getColor(ProcessContext context, Channel channel, int index) {
        return channel.config == null ? null : channel.config.color;
    }

    private static Property<?> getName(ProcessContext context, Channel channel, int index) {
        return channel.config == null ? null : channel.config.nameParam;
    }

    /**
     * Reads eqEnabled from the channel's controls for the "peq.on" key. A null controls object
     * gives null.
     */
    private static Property<?> getPreampFilter(ProcessContext context, Channel channel, int index) {
        return channel.controls == null ? null : channel.controls.eqEnabled;
    }

    /**
     * Reads the routing polarity property for "preamp.inv". A null routing object gives null.
     */
    private static Property<?> getPreampInvert(ProcessContext context, Channel channel, int index) {
        return channel.routing == null ? null : channel.routing.polarity;
    }

    /**
     * Reads the kind token after resolveKey has already consumed the send number.
     */
    final Binding buildSendParam(StringTokenizer tokens, int send) {
        String kind = tokens.nextToken();
        return this.buildSendParamKind(kind, tokens, send);
    }

    /**
     * Only "on" and "lvl" are accepted, and the send number is passed unchanged to the binding.
     * Any tokens left after the kind are ignored.
     */
    Binding buildSendParamKind(String kind, StringTokenizer tokens, int send) {
        switch (kind) {
            case "on": {
                return new StripSendEnabledBinding(this, send);
            }
            case "lvl": {
                return new StripLevelBinding(this, send);
            }
            default: {
                return null;
            }
        }
    }

    /**
     * Reads the kind token after resolveKey has already consumed the band number.
     */
    final Binding buildFilterParam(StringTokenizer tokens, int band) {
        String kind = tokens.nextToken();
        return this.buildFilterParamKind(kind, tokens, band);
    }

    /**
     * Returns a lambda that captures band, so the band array is looked up each time the binding is
     * used, not when it is built.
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
     * band must be non-negative, because only the upper bound is checked. With a four-element
     * array, band 3 returns that band's frequency and band 4 returns null. A null routing or a
     * null effects array also gives null.
     */
    private static Property<?> getBandFreq(int band, ProcessContext context, Channel channel, int index) {
        FilterBand[] bands = channel.routing == null ? null : channel.routing.getEffects();
        return bands != null && band < bands.length ? bands[band].getFrequency() : null;
    }

    /**
     * Same lookup as getBandFreq, but returns the band's enabled property. "preamp.filter*N*on"
     * resolves to this.
     */
    private static Property<?> getBandLevel(int band, ProcessContext context, Channel channel, int index) {
        FilterBand[] bands = channel.routing == null ? null : channel.routing.getEffects();
        return bands != null && band < bands.length ? bands[band].getEnabled() : null;
    }

    @Override
    public Group getRoot() {
        // The root is unnamed. Its children are added in a fixed order: headamp, cfg, preamp, dyn,
        // gate, mix, peq.
        Group root = new Group();
        Group headamp = new Group();
        headamp.name = "headamp";
        headamp.label = "Headamp";
        headamp.flagC = true;
        // Every group in this class sets start to Integer.MAX_VALUE and key to an empty string.
        // The other fields vary per group.
        headamp.start = 2147483647;
        headamp.end = 0;
        headamp.flagF = false;
        headamp.key = "";
        headamp.flagH = false;
        headamp.flagK = false;
        headamp.leaf = false;
        // Leaf groups set leaf to true and a count. Non-leaf groups leave count unset and hold
        // children instead.
        Group phantom = new Group();
        phantom.name = "+48v";
        phantom.label = "+48V";
        phantom.flagC = true;
        phantom.start = 2147483647;
        phantom.end = 0;
        phantom.flagF = false;
        phantom.key = "";
        phantom.flagH = false;
        phantom.flagK = false;
        phantom.leaf = true;
        phantom.count = 1;
        headamp.addChild(phantom);
        Group gain = new Group();
        gain.name = "gain";
        gain.label = "Gain";
        gain.flagC = true;
        gain.start = 2147483647;
        gain.end = 0;
        gain.flagF = false;
        gain.key = "";
        gain.flagH = false;
        gain.flagK = false;
        gain.leaf = true;
        // count values used in this class: 1 for +48v, pad, inv and each on leaf; 2 for gain,
        // attack, ratio, release, thr, lvl and pan; 3 for name; 4 for color.
        gain.count = 2;
        headamp.addChild(gain);
        Group pad = new Group();
        pad.name = "pad";
        pad.label = "Pad";
        pad.flagC = true;
        pad.start = 2147483647;
        pad.end = 0;
        pad.flagF = false;
        pad.key = "";
        pad.flagH = false;
        pad.flagK = false;
        pad.leaf = true;
        pad.count = 1;
        headamp.addChild(pad);
        // The headamp group is built inline, while the other sections come from package-private,
        // non-final helpers that a subclass in this package can override.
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
     * cfg sets its own end to 2 and its two leaves' end to 7. Every other leaf in this class uses
     * end 0.
     */
    Group configGroup() {
        Group config = new Group();
        config.name = "cfg";
        config.label = "Config";
        config.flagC = true;
        config.start = 2147483647;
        config.end = 2;
        config.flagF = false;
        config.key = "";
        config.flagH = false;
        config.flagK = false;
        config.leaf = false;
        Group color = new Group();
        color.name = "color";
        color.label = "Color";
        color.flagC = true;
        color.start = 2147483647;
        color.end = 7;
        color.flagF = false;
        color.key = "";
        color.flagH = false;
        color.flagK = false;
        color.leaf = true;
        color.count = 4;
        config.addChild(color);
        Group name = new Group();
        name.name = "name";
        name.label = "Name";
        name.flagC = true;
        name.start = 2147483647;
        name.end = 7;
        name.flagF = false;
        name.key = "";
        name.flagH = false;
        name.flagK = false;
        name.leaf = true;
        name.count = 3;
        config.addChild(name);
        return config;
    }

    /**
     * preamp holds the inv leaf and the filter group, matching the "preamp.inv" and
     * "preamp.filter" keys in resolveKey.
     */
    Group preampGroup() {
        Group preamp = new Group();
        preamp.name = "preamp";
        preamp.label = "Preamp";
        preamp.flagC = true;
        preamp.start = 2147483647;
        preamp.end = 2;
        preamp.flagF = false;
        preamp.key = "";
        preamp.flagH = false;
        preamp.flagK = false;
        preamp.leaf = false;
        Group invert = new Group();
        invert.name = "inv";
        invert.label = "Invert";
        invert.flagC = true;
        invert.start = 2147483647;
        invert.end = 0;
        invert.flagF = false;
        invert.key = "";
        invert.flagH = false;
        invert.flagK = false;
        invert.leaf = true;
        invert.count = 1;
        preamp.addChild(invert);
        Group filter = this.filterGroup();
        preamp.addChild(filter);
        return preamp;
    }

    /**
     * filter is a non-leaf group with end 0, and no children are added to it here.
     */
    Group filterGroup() {
        Group filter = new Group();
        filter.name = "filter";
        filter.label = "Filter (HPF/LPF)";
        filter.flagC = true;
        filter.start = 2147483647;
        filter.end = 0;
        filter.flagF = false;
        filter.key = "";
        filter.flagH = false;
        filter.flagK = false;
        filter.leaf = false;
        return filter;
    }

    /**
     * dyn has end 5 and lists six leaves in alphabetical order: attack, gain, on, ratio, release,
     * thr.
     */
    Group dynGroup() {
        Group dyn = new Group();
        dyn.name = "dyn";
        dyn.label = "Dynamics";
        dyn.flagC = true;
        dyn.start = 2147483647;
        dyn.end = 5;
        dyn.flagF = false;
        dyn.key = "";
        dyn.flagH = false;
        dyn.flagK = false;
        dyn.leaf = false;
        Group attack = new Group();
        attack.name = "attack";
        attack.label = "Attack";
        attack.flagC = true;
        attack.start = 2147483647;
        attack.end = 0;
        attack.flagF = false;
        attack.key = "";
        attack.flagH = false;
        attack.flagK = false;
        attack.leaf = true;
        attack.count = 2;
        dyn.addChild(attack);
        Group gain = new Group();
        gain.name = "gain";
        gain.label = "Gain";
        gain.flagC = true;
        gain.start = 2147483647;
        gain.end = 0;
        gain.flagF = false;
        gain.key = "";
        gain.flagH = false;
        gain.flagK = false;
        gain.leaf = true;
        gain.count = 2;
        dyn.addChild(gain);
        Group on = new Group();
        on.name = "on";
        on.label = "On";
        on.flagC = true;
        on.start = 2147483647;
        on.end = 0;
        on.flagF = false;
        on.key = "";
        on.flagH = false;
        on.flagK = false;
        on.leaf = true;
        on.count = 1;
        dyn.addChild(on);
        Group ratio = new Group();
        ratio.name = "ratio";
        ratio.label = "Ratio";
        ratio.flagC = true;
        ratio.start = 2147483647;
        ratio.end = 0;
        ratio.flagF = false;
        ratio.key = "";
        ratio.flagH = false;
        ratio.flagK = false;
        ratio.leaf = true;
        ratio.count = 2;
        dyn.addChild(ratio);
        Group release = new Group();
        release.name = "release";
        release.label = "Release";
        release.flagC = true;
        release.start = 2147483647;
        release.end = 0;
        release.flagF = false;
        release.key = "";
        release.flagH = false;
        release.flagK = false;
        release.leaf = true;
        release.count = 2;
        dyn.addChild(release);
        Group threshold = new Group();
        threshold.name = "thr";
        threshold.label = "Thr";
        threshold.flagC = true;
        threshold.start = 2147483647;
        threshold.end = 0;
        threshold.flagF = false;
        threshold.key = "";
        // The thr leaves under dyn and gate are the only groups in this class with flagH set to
        // true.
        threshold.flagH = true;
        threshold.flagK = false;
        threshold.leaf = true;
        threshold.count = 2;
        dyn.addChild(threshold);
        return dyn;
    }

    /**
     * gate has end 3 and four leaves, the same as dyn minus gain and ratio, in the same order.
     */
    Group gateGroup() {
        Group gate = new Group();
        gate.name = "gate";
        gate.label = "Gate";
        gate.flagC = true;
        gate.start = 2147483647;
        gate.end = 3;
        gate.flagF = false;
        gate.key = "";
        gate.flagH = false;
        gate.flagK = false;
        gate.leaf = false;
        Group attack = new Group();
        attack.name = "attack";
        attack.label = "Attack";
        attack.flagC = true;
        attack.start = 2147483647;
        attack.end = 0;
        attack.flagF = false;
        attack.key = "";
        attack.flagH = false;
        attack.flagK = false;
        attack.leaf = true;
        attack.count = 2;
        gate.addChild(attack);
        Group on = new Group();
        on.name = "on";
        on.label = "On";
        on.flagC = true;
        on.start = 2147483647;
        on.end = 0;
        on.flagF = false;
        on.key = "";
        on.flagH = false;
        on.flagK = false;
        on.leaf = true;
        on.count = 1;
        gate.addChild(on);
        Group release = new Group();
        release.name = "release";
        release.label = "Release";
        release.flagC = true;
        release.start = 2147483647;
        release.end = 0;
        release.flagF = false;
        release.key = "";
        release.flagH = false;
        release.flagK = false;
        release.leaf = true;
        release.count = 2;
        gate.addChild(release);
        Group threshold = new Group();
        threshold.name = "thr";
        threshold.label = "Thr";
        threshold.flagC = true;
        threshold.start = 2147483647;
        threshold.end = 0;
        threshold.flagF = false;
        threshold.key = "";
        threshold.flagH = true;
        threshold.flagK = false;
        threshold.leaf = true;
        threshold.count = 2;
        gate.addChild(threshold);
        return gate;
    }

    Group mixGroup() {
        Group mix = new Group();
        mix.name = "mix";
        // The mix section is labelled "Main", its lvl leaf "Fader" and its on leaf "On (mute)".
        mix.label = "Main";
        mix.flagC = true;
        mix.start = 2147483647;
        mix.end = 6;
        mix.flagF = false;
        mix.key = "";
        mix.flagH = false;
        mix.flagK = false;
        mix.leaf = false;
        Group level = new Group();
        level.name = "lvl";
        level.label = "Fader";
        level.flagC = true;
        level.start = 2147483647;
        level.end = 0;
        level.flagF = false;
        level.key = "";
        level.flagH = false;
        level.flagK = false;
        level.leaf = true;
        level.count = 2;
        mix.addChild(level);
        Group on = new Group();
        on.name = "on";
        on.label = "On (mute)";
        on.flagC = true;
        on.start = 2147483647;
        on.end = 0;
        on.flagF = false;
        on.key = "";
        on.flagH = false;
        on.flagK = false;
        on.leaf = true;
        on.count = 1;
        mix.addChild(on);
        Group pan = new Group();
        pan.name = "pan";
        pan.label = "Pan";
        pan.flagC = true;
        pan.start = 2147483647;
        pan.end = 0;
        pan.flagF = false;
        pan.key = "";
        pan.flagH = false;
        pan.flagK = false;
        pan.leaf = true;
        pan.count = 2;
        mix.addChild(pan);
        return mix;
    }

    /**
     * peq has end 4 and holds only the on leaf, which resolveKey maps through the "peq.on" key.
     */
    Group peqGroup() {
        Group peq = new Group();
        peq.name = "peq";
        peq.label = "PEQ";
        peq.flagC = true;
        peq.start = 2147483647;
        peq.end = 4;
        peq.flagF = false;
        peq.key = "";
        peq.flagH = false;
        peq.flagK = false;
        peq.leaf = false;
        Group on = new Group();
        on.name = "on";
        on.label = "On";
        on.flagC = true;
        on.start = 2147483647;
        on.end = 0;
        on.flagF = false;
        on.key = "";
        on.flagH = false;
        on.flagK = false;
        on.leaf = true;
        on.count = 1;
        peq.addChild(on);
        return peq;
    }
}
