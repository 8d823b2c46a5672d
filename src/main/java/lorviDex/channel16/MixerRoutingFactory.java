package lorviDex.channel16;

import lorviDex.channel2.Channel;
import lorviDex.channel4.Stage;
import lorviDex.channel8.ChannelConfig;
import lorviDex.channels.Strip;
import lorviDex.control.Binding;
import lorviDex.binding2.BindingFactory;
import lorviDex.host.ChannelHost;
import lorviDex.mixing.SendSet;
import lorviDex.process.ProcessContext;
import lorviDex.property.Property;
import lorviDex.tree.Group;
import lorviDex.tree.ParamOption;
import java.util.StringTokenizer;

/**
 * Maps parameter addresses to Bindings and builds the matching parameter tree for a channel strip.
 * Address keys here must stay in step with the group IDs built by getRoot and the group overrides.
 * Keys not handled here fall back to StripParamFactory.
 */
public final class MixerRoutingFactory extends StripParamFactory {
    public MixerRoutingFactory(ChannelHost modelBase) {
        super(modelBase);
    }

    @Override
    public final Binding resolveName(String address) {
        // A null or empty address resolves to null instead of throwing, so callers must handle a
        // null binding.
        if (address == null || address.isEmpty()) {
            return null;
        } else {
            // Keys and indexes are split on '*', not '.', because the keys themselves contain
            // dots. For example, "rawEq.raw*12" splits into "rawEq.raw" and "12". Any tokens after
            // the key stay in tok for the cases that need them.
            StringTokenizer tok = new StringTokenizer(address, "*");
            String token = tok.nextToken();
            return this.resolveKey(token, tok);
        }
    }

    @Override
    final Binding resolveKey(String token, StringTokenizer tok) {
        // Each case string must equal the path of a tree leaf, with IDs joined by '.'. For
        // example, root "rawGate" > "key" > "q" gives "rawGate.key.q", and "cfg" > "alt.on" gives
        // "cfg.alt.on". Renaming either the case or the group ID breaks the lookup for that
        // parameter.
        switch (token) {
            case "preIns.on" -> {
                // Every getter below ignores ctx and seq; only the channel and any captured index
                // select the property.
                return (ctx, ch, seq) -> preInsOnOf(ctx, ch, seq);
            }
            case "cfg.alt.on" -> {
                return (ctx, ch, seq) -> altOnOf(ctx, ch, seq);
            }
            case "rawGate.key.q" -> {
                return (ctx, ch, seq) -> gateKeyQOf(ctx, ch, seq);
            }
            case "rawGate.model" -> {
                return (ctx, ch, seq) -> gateModelOf(ctx, ch, seq);
            }
            case "cfg.in.grp" -> {
                return (ctx, ch, seq) -> inGroupOf(ctx, ch, seq);
            }
            case "cfg.in.src" -> {
                return (ctx, ch, seq) -> inSourceOf(ctx, ch, seq);
            }
            case "postIns.src" -> {
                return (ctx, ch, seq) -> postInsSourceOf(ctx, ch, seq);
            }
            case "rawGate.on" -> {
                return (ctx, ch, seq) -> gateOnOf(ctx, ch, seq);
            }
            case "rawDyn.key.freq" -> {
                return (ctx, ch, seq) -> dynKeyFreqOf(ctx, ch, seq);
            }
            case "rawDyn.key.type" -> {
                return (ctx, ch, seq) -> dynKeyTypeOf(ctx, ch, seq);
            }
            case "delay.time" -> {
                return (ctx, ch, seq) -> delayTimeOf(ctx, ch, seq);
            }
            case "gate.hold" -> {
                // These keys get a binding object built with this factory, not a lambda over a
                // static getter. A new instance is created on each resolve.
                return new SecondaryMakeupBinding(this);
            }
            case "preIns.src" -> {
                return (ctx, ch, seq) -> preInsSourceOf(ctx, ch, seq);
            }
            case "gate.ratio" -> {
                return new SecondaryAttackBinding(this);
            }
            case "mix.sends" -> {
                // Java evaluates arguments left to right, so the index token is consumed before
                // resolveSends runs. The tokenizer it receives is then positioned at the field
                // name: for "mix.sends*3*pan" the index is 3 and the remaining token is "pan". A
                // missing or non-numeric index throws here, while resolving, not when the binding
                // is later applied.
                return buildSendParam(tok, Integer.parseInt(tok.nextToken()));
            }
            case "rawDyn.key.q" -> {
                return (ctx, ch, seq) -> dynKeyQOf(ctx, ch, seq);
            }
            case "rawDyn.model" -> {
                return (ctx, ch, seq) -> dynModelOf(ctx, ch, seq);
            }
            case "cfg.icon" -> {
                return (ctx, ch, seq) -> iconOf(ctx, ch, seq);
            }
            case "solo" -> {
                return (ctx, ch, seq) -> soloOf(ctx, ch, seq);
            }
            case "cfg.alt.grp" -> {
                return (ctx, ch, seq) -> altGroupOf(ctx, ch, seq);
            }
            case "cfg.alt.src" -> {
                return (ctx, ch, seq) -> altSourceOf(ctx, ch, seq);
            }
            case "preamp.trim" -> {
                return (ctx, ch, seq) -> trimOf(ctx, ch, seq);
            }
            case "grp.dca" -> {
                // The group index is parsed once, when the address is resolved, and captured by
                // the lambda. "grp.dca*5" therefore always reads DCA slot 5 of whichever channel
                // the binding is applied to. A missing or non-numeric index throws during
                // resolution.
                int igrp = Integer.parseInt(tok.nextToken());
                return (ctx, ch, seq) -> dcaOf(igrp, ctx, ch, seq);
            }
            case "grp.mute" -> {
                int igrp = Integer.parseInt(tok.nextToken());
                return (ctx, ch, seq) -> muteGroupOf(igrp, ctx, ch, seq);
            }
            case "rawEq.on" -> {
                return (ctx, ch, seq) -> eqOnOf(ctx, ch, seq);
            }
            case "rawDyn.raw" -> {
                // Same capture rule as the group indexes: "rawDyn.raw*4" fixes raw slot 4 for
                // every later use of the binding.
                int iraw = Integer.parseInt(tok.nextToken());
                return (ctx, ch, seq) -> dynRawOf(iraw, ctx, ch, seq);
            }
            case "rawGate.key.freq" -> {
                return (ctx, ch, seq) -> gateKeyFreqOf(ctx, ch, seq);
            }
            case "rawGate.key.type" -> {
                return (ctx, ch, seq) -> gateKeyTypeOf(ctx, ch, seq);
            }
            case "delay.on" -> {
                return (ctx, ch, seq) -> delayOnOf(ctx, ch, seq);
            }
            case "postIns.on" -> {
                return (ctx, ch, seq) -> postInsOnOf(ctx, ch, seq);
            }
            case "dyn.autoTime" -> {
                return new PrimaryAttackTimeBinding(this);
            }
            case "dyn.hold" -> {
                return new PrimaryMakeupBinding(this);
            }
            case "dyn.knee" -> {
                return new PrimaryGainBinding(this);
            }
            case "mix.mainSends" -> {
                // Same argument order as "mix.sends". For "mix.mainSends*2*lvl", 2 is parsed here,
                // then resolveMainSends reads "lvl" and yields the level of main send 2.
                return resolveMainSends(tok, Integer.parseInt(tok.nextToken()));
            }
            case "rawGate.raw" -> {
                int iraw = Integer.parseInt(tok.nextToken());
                return (ctx, ch, seq) -> gateRawOf(iraw, ctx, ch, seq);
            }
            case "rawDyn.on" -> {
                return (ctx, ch, seq) -> dynOnOf(ctx, ch, seq);
            }
            case "rawEq.mix" -> {
                return (ctx, ch, seq) -> eqMixOf(ctx, ch, seq);
            }
            case "rawEq.raw" -> {
                int iraw = Integer.parseInt(tok.nextToken());
                return (ctx, ch, seq) -> eqRawOf(iraw, ctx, ch, seq);
            }
            case "rawEq.model" -> {
                return (ctx, ch, seq) -> eqModelOf(ctx, ch, seq);
            }
            case "dyn.mix" -> {
                return new PrimaryThresholdBinding(this);
            }
            // Keys not listed here resolve through the superclass with the same tokenizer. That
            // includes "gate.range", and the "peq", "filter" and regular send leaves that are not
            // pan or tap.
            default -> {
                return super.resolveKey(token, tok);
            }
        }
    }

    /**
     * A null config gives a null property, which marks the parameter as absent for this channel.
     * The config must be a ChannelConfig when present, or the cast throws.
     */
    private final static Property altGroupOf(ProcessContext ibcp, Channel ts, int seq) {
        if (ts.config == null)
            return null;
        else
            return ((ChannelConfig) ts.config).altGroup;
    }

    private final static Property altOnOf(ProcessContext ibcp, Channel ts, int seq) {
        if (ts.config == null)
            return null;
        else
            return ((ChannelConfig) ts.config).altInOn;
    }

    private final static Property altSourceOf(ProcessContext ibcp, Channel ts, int seq) {
        if (ts.config == null)
            return null;
        else
            return ((ChannelConfig) ts.config).altSource;
    }

    /**
     * The icon adapter is reached through the declared config type, so no cast is needed and any
     * config kind works.
     */
    private final static Property iconOf(ProcessContext ibcp, Channel ts, int seq) {
        if (ts.config == null)
            return null;
        else
            return ts.config.getRawIconAdapter();
    }

    private final static Property inGroupOf(ProcessContext ibcp, Channel ts, int seq) {
        if (ts.config == null)
            return null;
        else
            return ((ChannelConfig) ts.config).preGroup;
    }

    /**
     * inSource is read without the ChannelConfig cast, unlike the alt and in-group getters. It is
     * available on any config.
     */
    private final static Property inSourceOf(ProcessContext ibcp, Channel ts, int seq) {
        if (ts.config == null)
            return null;
        else
            return ts.config.getSourceAdapter();
    }

    /**
     * "delay.on" maps to the delay block's primary property, not to a field named on.
     */
    private final static Property delayOnOf(ProcessContext ibcp, Channel ts, int seq) {
        if (ts.settings == null)
            return null;
        else
            return ts.settings.enabled;
    }

    /**
     * "delay.time" maps to the delay block's level property.
     */
    private final static Property delayTimeOf(ProcessContext ibcp, Channel ts, int seq) {
        if (ts.settings == null)
            return null;
        else
            return ts.settings.time;
    }

    private final static Property postInsOnOf(ProcessContext ibcp, Channel ts2, int seq) {
        // The channel must be a Strip. Any other Channel throws ClassCastException before the null
        // check is reached. The same precondition holds for every getter that casts ts2.
        Strip ts = (Strip) ts2;
        if (ts.sourceSetting == null)
            return null;
        else
            return ts.sourceSetting.enabled;
    }

    private final static Property postInsSourceOf(ProcessContext ibcp, Channel ts2, int seq) {
        Strip ts = (Strip) ts2;
        if (ts.sourceSetting == null)
            return null;
        else
            return ts.sourceSetting.source;
    }

    private final static Property preInsOnOf(ProcessContext ibcp, Channel ts2, int seq) {
        Strip ts = (Strip) ts2;
        if (ts.destSetting == null)
            return null;
        else
            return ts.destSetting.enabled;
    }

    private final static Property preInsSourceOf(ProcessContext ibcp, Channel ts2, int seq) {
        Strip ts = (Strip) ts2;
        if (ts.destSetting == null)
            return null;
        else
            return ts.destSetting.source;
    }

    /**
     * "preamp.trim" maps to the preamp block's primary property. A channel without a preamp block
     * yields null.
     */
    private final static Property trimOf(ProcessContext ibcp, Channel ts, int seq) {
        if (ts.routing == null)
            return null;
        else
            return ts.routing.trim;
    }

    private final static Property dynKeyFreqOf(ProcessContext ibcp, Channel ts2, int seq) {
        Strip ts = (Strip) ts2;
        // The dynamics block and its key block may each be absent. Either one missing gives null
        // rather than throwing.
        if (ts.bus == null)
            return null;
        if (ts.bus.routing == null)
            return null;
        return ts.bus.routing.frequency;
    }

    private final static Property dynKeyQOf(ProcessContext ibcp, Channel ts2, int seq) {
        Strip ts = (Strip) ts2;
        if (ts.bus == null)
            return null;
        if (ts.bus.routing == null)
            return null;
        return ts.bus.routing.resonance;
    }

    private final static Property dynKeyTypeOf(ProcessContext ibcp, Channel ts2, int seq) {
        Strip ts = (Strip) ts2;
        if (ts.bus == null)
            return null;
        if (ts.bus.routing == null)
            return null;
        return ts.bus.routing.getType();
    }

    /**
     * "rawDyn.model" resolves to the dynamics block's primary property.
     */
    private final static Property dynModelOf(ProcessContext ibcp, Channel ts2, int seq) {
        Strip ts = (Strip) ts2;
        if (ts.bus == null)
            return null;
        else
            return ts.bus.modeControl;
    }

    private final static Property dynOnOf(ProcessContext ibcp, Channel ts2, int seq) {
        Strip ts = (Strip) ts2;
        if (ts.bus == null)
            return null;
        else
            return ts.bus.onControl;
    }

    private final static Property eqMixOf(ProcessContext ibcp, Channel ts2, int seq) {
        Strip ts = (Strip) ts2;
        if (ts.dsp == null)
            return null;
        else
            return ts.dsp.mix;
    }

    /**
     * "rawEq.model" resolves to the eq block's primary property. The gate model further down
     * follows the same pattern.
     */
    private final static Property eqModelOf(ProcessContext ibcp, Channel ts2, int seq) {
        Strip ts = (Strip) ts2;
        if (ts.dsp == null)
            return null;
        else
            return ts.dsp.modeControl;
    }

    private final static Property eqOnOf(ProcessContext ibcp, Channel ts2, int seq) {
        Strip ts = (Strip) ts2;
        if (ts.dsp == null)
            return null;
        else
            return ts.dsp.onControl;
    }

    private final static Property gateKeyFreqOf(ProcessContext ibcp, Channel ts2, int seq) {
        Strip ts = (Strip) ts2;
        // As with dynamics, a missing gate or gate key block gives null.
        if (ts.mixer == null)
            return null;
        if (ts.mixer.routing == null)
            return null;
        return ts.mixer.routing.frequency;
    }

    private final static Property gateKeyQOf(ProcessContext ibcp, Channel ts2, int seq) {
        Strip ts = (Strip) ts2;
        if (ts.mixer == null)
            return null;
        if (ts.mixer.routing == null)
            return null;
        return ts.mixer.routing.resonance;
    }

    private final static Property gateKeyTypeOf(ProcessContext ibcp, Channel ts2, int seq) {
        Strip ts = (Strip) ts2;
        if (ts.mixer == null)
            return null;
        if (ts.mixer.routing == null)
            return null;
        return ts.mixer.routing.getType();
    }

    private final static Property gateModelOf(ProcessContext ibcp, Channel ts2, int seq) {
        Strip ts = (Strip) ts2;
        if (ts.mixer == null)
            return null;
        else
            return ts.mixer.modeControl;
    }

    private final static Property gateOnOf(ProcessContext ibcp, Channel ts2, int seq) {
        Strip ts = (Strip) ts2;
        if (ts.mixer == null)
            return null;
        else
            return ts.mixer.onControl;
    }

    /**
     * There is no sub-block to check here; solo is returned as the channel holds it, which may
     * itself be null.
     */
    private final static Property soloOf(ProcessContext ibcp, Channel ts, int seq) {
        return ts.enabled;
    }

    private final static Property dcaOf(int igrp, ProcessContext ibcp, Channel ts, int seq) {
        Property[] grps = ts.source == null ? null : ts.source.getDcaMuteStates();
        // Only the upper bound is checked. An index at or past the array length gives null, but
        // the index taken from the address must be zero or more. The tree offers 16 DCA slots; if
        // a channel carries fewer, the extra slots resolve to null.
        return (grps == null || igrp >= grps.length) ? null : grps[igrp];
    }

    private final static Property muteGroupOf(int igrp, ProcessContext ibcp, Channel ts, int seq) {
        Property[] grps = ts.source == null ? null : ts.source.getMuteStates();
        // Same bound rule as dcaOf. The tree offers 8 mute groups, indexes 0 to 7.
        return (grps == null || igrp >= grps.length) ? null : grps[igrp];
    }

    private static Binding resolveMainSends(StringTokenizer tok, int isnd) {
        // The send index has already been consumed by the caller, so the next token is the field
        // name.
        return resolveMainSendKey(tok.nextToken(), isnd);
    }

    /**
     * Main sends support only "on" and "lvl". Any other field yields null instead of deferring to
     * the superclass, unlike resolveSendKey.
     */
    private static Binding resolveMainSendKey(String id, int isnd) {
        switch (id) {
            case "on" -> {
                return (ctx, ch, seq) -> mainSendOnOf(isnd, ctx, ch, seq);
            }
            case "lvl" -> {
                return (ctx, ch, seq) -> mainSendLevelOf(isnd, ctx, ch, seq);
            }
            default -> {
                return null;
            }
        }
    }

    private final static Property mainSendLevelOf(int isnd, ProcessContext ibcp, Channel ts, int seq) {
        // When mix is present it must be a SendSet, or the cast throws.
        Stage[] snds = ts.mix == null ? null : ((SendSet) ts.mix).mainSends;
        // Elements inside the bounds are dereferenced, so every entry of sends must be non-null.
        // As with the group getters, only an index past the end yields null.
        return (snds == null || isnd >= snds.length) ? null : snds[isnd].level;
    }

    private final static Property mainSendOnOf(int isnd, ProcessContext ibcp, Channel ts, int seq) {
        Stage[] snds = ts.mix == null ? null : ((SendSet) ts.mix).mainSends;
        return (snds == null || isnd >= snds.length) ? null : snds[isnd].enabled;
    }

    @Override
    final Binding buildSendParamKind(String id, StringTokenizer tok, int isnd) {
        switch (id) {
            case "pan" -> {
                return new MixerPanBinding(this, isnd);
            }
            case "tap" -> {
                return new MixerTapBinding(this, isnd);
            }
            default -> {
                return super.buildSendParamKind(id, tok, isnd);
            }
        }
    }

    private final static Property dynRawOf(int iraw, ProcessContext ibcp, Channel ts2, int seq) {
        Strip ts = (Strip) ts2;
        BindingFactory[] raws = ts.bus == null ? null : ts.bus.sources;
        // The tree offers 9 raw dynamics slots (indexes 0 to 8). An index past this channel's
        // array gives null.
        return (raws == null || iraw >= raws.length) ? null : raws[iraw];
    }

    private final static Property eqRawOf(int iraw, ProcessContext ibcp, Channel ts2, int seq) {
        Strip ts = (Strip) ts2;
        // The tree offers 28 raw eq slots, indexes 0 to 27.
        BindingFactory[] raws = ts.dsp == null ? null : ts.dsp.sources;
        return (raws == null || iraw >= raws.length) ? null : raws[iraw];
    }

    private final static Property gateRawOf(int iraw, ProcessContext ibcp, Channel ts2, int seq) {
        Strip ts = (Strip) ts2;
        BindingFactory[] raws = ts.mixer == null ? null : ts.mixer.sources;
        return (raws == null || iraw >= raws.length) ? null : raws[iraw];
    }

    @Override
    public final Group getRoot() {
        // The groups below are appended to the superclass root after whatever it already holds, in
        // this order.
        Group root = super.getRoot();
        Group solo = new Group();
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
        Group postIns = new Group();
        postIns.name = "postIns";
        postIns.label = "Post insert";
        postIns.flagC = true;
        postIns.start = Integer.MAX_VALUE;
        postIns.end = 0;
        postIns.flagF = true;
        postIns.key = "";
        postIns.flagH = false;
        postIns.flagK = false;
        postIns.leaf = false;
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
            postIns.addChild(on);
        }
        {
            Group src = new Group();
            src.name = "src";
            src.label = "Insert";
            src.flagC = false;
            src.start = Integer.MAX_VALUE;
            src.end = 0;
            src.flagF = false;
            src.key = "";
            src.flagH = false;
            src.flagK = true;
            src.leaf = true;
            src.count = 4;
            postIns.addChild(src);
        }
        root.addChild(postIns);
        Group eq = new Group();
        eq.name = "rawEq";
        eq.label = "EqFactory";
        eq.flagC = false;
        eq.start = Integer.MAX_VALUE;
        eq.end = 0;
        eq.flagF = true;
        // This Clipboard value equals the ID of the group built by peqGroup. Likewise, "dyn" on
        // rawDyn and "gate" on rawGate equal the IDs from dynGroup and gateGroup. These three are
        // the only non-empty Clipboard values in this class.
        eq.key = "peq";
        eq.flagH = false;
        eq.flagK = false;
        eq.leaf = false;
        {
            Group mix = new Group();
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
            eq.addChild(mix);
        }
        {
            Group model = new Group();
            model.name = "model";
            model.label = "Model";
            model.flagC = true;
            // FCode 29 appears only on the three "model" leaves; every other node here uses
            // Integer.MAX_VALUE.
            model.start = 29;
            model.end = 0;
            model.flagF = false;
            model.key = "";
            model.flagH = false;
            model.flagK = false;
            model.leaf = true;
            model.count = 4;
            eq.addChild(model);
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
            eq.addChild(on);
        }
        {
            Group raw = new Group();
            // The option index is zero-based and its label is one higher: index 0 is shown as "1".
            // The last index is 27, giving 28 entries. eqRawOf receives the same zero-based index
            // from the address.
            raw.addItem(new ParamOption(0, "1", false));
            raw.addItem(new ParamOption(1, "2", false));
            raw.addItem(new ParamOption(2, "3", false));
            raw.addItem(new ParamOption(3, "4", false));
            raw.addItem(new ParamOption(4, "5", false));
            raw.addItem(new ParamOption(5, "6", false));
            raw.addItem(new ParamOption(6, "7", false));
            raw.addItem(new ParamOption(7, "8", false));
            raw.addItem(new ParamOption(8, "9", false));
            raw.addItem(new ParamOption(9, "10", false));
            raw.addItem(new ParamOption(10, "11", false));
            raw.addItem(new ParamOption(11, "12", false));
            raw.addItem(new ParamOption(12, "13", false));
            raw.addItem(new ParamOption(13, "14", false));
            raw.addItem(new ParamOption(14, "15", false));
            raw.addItem(new ParamOption(15, "16", false));
            raw.addItem(new ParamOption(16, "17", false));
            raw.addItem(new ParamOption(17, "18", false));
            raw.addItem(new ParamOption(18, "19", false));
            raw.addItem(new ParamOption(19, "20", false));
            raw.addItem(new ParamOption(20, "21", false));
            raw.addItem(new ParamOption(21, "22", false));
            raw.addItem(new ParamOption(22, "23", false));
            raw.addItem(new ParamOption(23, "24", false));
            raw.addItem(new ParamOption(24, "25", false));
            raw.addItem(new ParamOption(25, "26", false));
            raw.addItem(new ParamOption(26, "27", false));
            raw.addItem(new ParamOption(27, "28", false));
            // The option entries are added before the ID and flags are set. The ID must stay "raw"
            // to match the "rawEq.raw" key.
            raw.name = "raw";
            raw.label = "RawData";
            raw.flagC = true;
            raw.start = Integer.MAX_VALUE;
            raw.end = 0;
            raw.flagF = false;
            raw.key = "";
            raw.flagH = false;
            raw.flagK = true;
            raw.leaf = true;
            raw.count = 2;
            eq.addChild(raw);
        }
        root.addChild(eq);
        Group grp = new Group();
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
        {
            Group dca = new Group();
            // Sixteen DCA options, indexes 0 to 15, addressed as "grp.dca*n".
            dca.addItem(new ParamOption(0, "1", false));
            dca.addItem(new ParamOption(1, "2", false));
            dca.addItem(new ParamOption(2, "3", false));
            dca.addItem(new ParamOption(3, "4", false));
            dca.addItem(new ParamOption(4, "5", false));
            dca.addItem(new ParamOption(5, "6", false));
            dca.addItem(new ParamOption(6, "7", false));
            dca.addItem(new ParamOption(7, "8", false));
            dca.addItem(new ParamOption(8, "9", false));
            dca.addItem(new ParamOption(9, "10", false));
            dca.addItem(new ParamOption(10, "11", false));
            dca.addItem(new ParamOption(11, "12", false));
            dca.addItem(new ParamOption(12, "13", false));
            dca.addItem(new ParamOption(13, "14", false));
            dca.addItem(new ParamOption(14, "15", false));
            dca.addItem(new ParamOption(15, "16", false));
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
        }
        {
            Group mute = new Group();
            // Eight mute-group options, indexes 0 to 7, addressed as "grp.mute*n".
            mute.addItem(new ParamOption(0, "1", false));
            mute.addItem(new ParamOption(1, "2", false));
            mute.addItem(new ParamOption(2, "3", false));
            mute.addItem(new ParamOption(3, "4", false));
            mute.addItem(new ParamOption(4, "5", false));
            mute.addItem(new ParamOption(5, "6", false));
            mute.addItem(new ParamOption(6, "7", false));
            mute.addItem(new ParamOption(7, "8", false));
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
        }
        root.addChild(grp);
        Group rawDyn = new Group();
        rawDyn.name = "rawDyn";
        rawDyn.label = "CompFactory";
        rawDyn.flagC = false;
        rawDyn.start = Integer.MAX_VALUE;
        rawDyn.end = 0;
        rawDyn.flagF = true;
        rawDyn.key = "dyn";
        rawDyn.flagH = false;
        rawDyn.flagK = false;
        rawDyn.leaf = false;
        {
            Group model = new Group();
            model.name = "model";
            model.label = "Model";
            model.flagC = true;
            model.start = 29;
            model.end = 0;
            model.flagF = false;
            model.key = "";
            model.flagH = false;
            model.flagK = false;
            model.leaf = true;
            model.count = 4;
            rawDyn.addChild(model);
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
            rawDyn.addChild(on);
        }
        {
            Group raw = new Group();
            // Nine raw options for dynamics, indexes 0 to 8. The gate raw group below uses the
            // same count.
            raw.addItem(new ParamOption(0, "1", false));
            raw.addItem(new ParamOption(1, "2", false));
            raw.addItem(new ParamOption(2, "3", false));
            raw.addItem(new ParamOption(3, "4", false));
            raw.addItem(new ParamOption(4, "5", false));
            raw.addItem(new ParamOption(5, "6", false));
            raw.addItem(new ParamOption(6, "7", false));
            raw.addItem(new ParamOption(7, "8", false));
            raw.addItem(new ParamOption(8, "9", false));
            raw.name = "raw";
            raw.label = "RawData";
            raw.flagC = true;
            raw.start = Integer.MAX_VALUE;
            raw.end = 0;
            raw.flagF = false;
            raw.key = "";
            raw.flagH = false;
            raw.flagK = true;
            raw.leaf = true;
            raw.count = 2;
            rawDyn.addChild(raw);
        }
        {
            // The key group itself is not private, while its freq, q and type leaves are. Paths
            // run through it, as in "rawDyn.key.freq".
            Group key = new Group();
            key.name = "key";
            key.label = "KeySignalData";
            key.flagC = true;
            key.start = Integer.MAX_VALUE;
            key.end = 0;
            key.flagF = false;
            key.key = "";
            key.flagH = false;
            key.flagK = false;
            key.leaf = false;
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
                key.addChild(freq);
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
                key.addChild(q);
            }
            {
                Group type = new Group();
                type.name = "type";
                type.label = "Filter";
                type.flagC = true;
                type.start = Integer.MAX_VALUE;
                type.end = 0;
                type.flagF = false;
                type.key = "";
                type.flagH = false;
                type.flagK = false;
                type.leaf = true;
                type.count = 4;
                key.addChild(type);
            }
            rawDyn.addChild(key);
        }
        root.addChild(rawDyn);
        Group rawGate = new Group();
        rawGate.name = "rawGate";
        rawGate.label = "GateFactory";
        rawGate.flagC = false;
        rawGate.start = Integer.MAX_VALUE;
        rawGate.end = 0;
        rawGate.flagF = true;
        rawGate.key = "gate";
        rawGate.flagH = false;
        rawGate.flagK = false;
        rawGate.leaf = false;
        {
            Group model = new Group();
            model.name = "model";
            model.label = "Model";
            model.flagC = true;
            model.start = 29;
            model.end = 0;
            model.flagF = false;
            model.key = "";
            model.flagH = false;
            model.flagK = false;
            model.leaf = true;
            model.count = 4;
            rawGate.addChild(model);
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
            rawGate.addChild(on);
        }
        {
            Group raw = new Group();
            raw.addItem(new ParamOption(0, "1", false));
            raw.addItem(new ParamOption(1, "2", false));
            raw.addItem(new ParamOption(2, "3", false));
            raw.addItem(new ParamOption(3, "4", false));
            raw.addItem(new ParamOption(4, "5", false));
            raw.addItem(new ParamOption(5, "6", false));
            raw.addItem(new ParamOption(6, "7", false));
            raw.addItem(new ParamOption(7, "8", false));
            raw.addItem(new ParamOption(8, "9", false));
            raw.name = "raw";
            raw.label = "RawData";
            raw.flagC = true;
            raw.start = Integer.MAX_VALUE;
            raw.end = 0;
            raw.flagF = false;
            raw.key = "";
            raw.flagH = false;
            raw.flagK = true;
            raw.leaf = true;
            raw.count = 2;
            rawGate.addChild(raw);
        }
        {
            Group key = new Group();
            key.name = "key";
            key.label = "KeySignalData";
            key.flagC = true;
            key.start = Integer.MAX_VALUE;
            key.end = 0;
            key.flagF = false;
            key.key = "";
            key.flagH = false;
            key.flagK = false;
            key.leaf = false;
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
                key.addChild(freq);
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
                key.addChild(q);
            }
            {
                Group type = new Group();
                type.name = "type";
                type.label = "Filter";
                type.flagC = true;
                type.start = Integer.MAX_VALUE;
                type.end = 0;
                type.flagF = false;
                type.key = "";
                type.flagH = false;
                type.flagK = false;
                type.leaf = true;
                type.count = 4;
                key.addChild(type);
            }
            rawGate.addChild(key);
        }
        root.addChild(rawGate);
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
            delay.addChild(on);
        }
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
        Group preIns = new Group();
        preIns.name = "preIns";
        preIns.label = "Pre insert";
        preIns.flagC = true;
        preIns.start = Integer.MAX_VALUE;
        preIns.end = 0;
        preIns.flagF = true;
        preIns.key = "";
        preIns.flagH = false;
        preIns.flagK = false;
        preIns.leaf = false;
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
            preIns.addChild(on);
        }
        {
            Group src = new Group();
            src.name = "src";
            src.label = "Insert";
            src.flagC = false;
            src.start = Integer.MAX_VALUE;
            src.end = 0;
            src.flagF = false;
            src.key = "";
            src.flagH = false;
            src.flagK = true;
            src.leaf = true;
            src.count = 4;
            preIns.addChild(src);
        }
        root.addChild(preIns);
        return root;
    }

    @Override
    final Group configGroup() {
        Group cfg = super.configGroup();
        // The group object from the superclass is reused, but all of its children are dropped, and
        // every field is set again below. Nothing the superclass put in this group survives.
        cfg.clearItems();
        cfg.name = "cfg";
        cfg.label = "Config";
        cfg.flagC = true;
        cfg.start = Integer.MAX_VALUE;
        cfg.end = 2;
        cfg.flagF = false;
        cfg.key = "";
        cfg.flagH = false;
        cfg.flagK = false;
        cfg.leaf = false;
        {
            Group grp = new Group();
            // The child IDs already contain a dot, so the full keys become "cfg.alt.grp",
            // "cfg.in.src" and so on, matching the cases in resolveKey.
            grp.name = "alt.grp";
            grp.label = "Signal groups";
            grp.flagC = false;
            grp.start = Integer.MAX_VALUE;
            grp.end = 0;
            grp.flagF = false;
            grp.key = "";
            grp.flagH = false;
            grp.flagK = false;
            grp.leaf = true;
            grp.count = 4;
            cfg.addChild(grp);
        }
        {
            Group on = new Group();
            on.name = "alt.on";
            on.label = "Alt on";
            on.flagC = true;
            on.start = Integer.MAX_VALUE;
            on.end = 0;
            on.flagF = false;
            on.key = "";
            on.flagH = false;
            on.flagK = false;
            on.leaf = true;
            on.count = 1;
            cfg.addChild(on);
        }
        {
            Group src = new Group();
            src.name = "alt.src";
            src.label = "Signal sources";
            src.flagC = false;
            src.start = Integer.MAX_VALUE;
            src.end = 0;
            src.flagF = false;
            src.key = "";
            src.flagH = false;
            src.flagK = false;
            src.leaf = true;
            src.count = 4;
            cfg.addChild(src);
        }
        {
            Group icon = new Group();
            icon.name = "icon";
            icon.label = "Icon";
            icon.flagC = true;
            icon.start = Integer.MAX_VALUE;
            icon.end = 0;
            icon.flagF = false;
            icon.key = "";
            icon.flagH = false;
            icon.flagK = false;
            icon.leaf = true;
            icon.count = 2;
            cfg.addChild(icon);
        }
        {
            // "alt.grp" and "in.grp" share the label "Signal groups"; only the IDs tell them
            // apart.
            Group grp = new Group();
            grp.name = "in.grp";
            grp.label = "Signal groups";
            grp.flagC = false;
            grp.start = Integer.MAX_VALUE;
            grp.end = 0;
            grp.flagF = false;
            grp.key = "";
            grp.flagH = false;
            grp.flagK = false;
            grp.leaf = true;
            grp.count = 4;
            cfg.addChild(grp);
        }
        {
            Group src = new Group();
            src.name = "in.src";
            src.label = "Signal sources";
            src.flagC = false;
            src.start = Integer.MAX_VALUE;
            src.end = 0;
            src.flagF = false;
            src.key = "";
            src.flagH = false;
            src.flagK = false;
            src.leaf = true;
            src.count = 4;
            cfg.addChild(src);
        }
        return cfg;
    }

    @Override
    final Group preampGroup() {
        Group grp = super.preampGroup();
        // The superclass children are cleared. The single trim leaf here is resolved by
        // "preamp.trim".
        grp.clearItems();
        grp.name = "preamp";
        grp.label = "Preamp";
        grp.flagC = true;
        grp.start = Integer.MAX_VALUE;
        grp.end = 2;
        grp.flagF = false;
        grp.key = "";
        grp.flagH = false;
        grp.flagK = false;
        grp.leaf = false;
        {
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
            grp.addChild(trim);
        }
        return grp;
    }

    @Override
    final Group filterGroup() {
        Group grp = super.filterGroup();
        // After the clear, the two band options (indexes 0 and 1) are added before the freq and on
        // leaves. This group's keys are resolved by the superclass.
        grp.clearItems();
        grp.addItem(new ParamOption(0, "1", false));
        grp.addItem(new ParamOption(1, "2", false));
        grp.name = "filter";
        grp.label = "Filter (HPF/LPF)";
        grp.flagC = true;
        grp.start = Integer.MAX_VALUE;
        grp.end = 0;
        grp.flagF = false;
        grp.key = "";
        grp.flagH = false;
        grp.flagK = false;
        grp.leaf = false;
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
            grp.addChild(freq);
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
            grp.addChild(on);
        }
        return grp;
    }

    @Override
    final Group dynGroup() {
        Group grp = super.dynGroup();
        // The autoTime, hold, knee and mix leaves correspond to the dyn.* keys that have dedicated
        // binding classes in resolveKey.
        grp.clearItems();
        grp.name = "dyn";
        grp.label = "Dynamics";
        grp.flagC = true;
        grp.start = Integer.MAX_VALUE;
        grp.end = 5;
        grp.flagF = false;
        grp.key = "";
        grp.flagH = false;
        grp.flagK = false;
        grp.leaf = false;
        {
            Group time = new Group();
            time.name = "autoTime";
            time.label = "Auto time";
            time.flagC = true;
            time.start = Integer.MAX_VALUE;
            time.end = 0;
            time.flagF = false;
            time.key = "";
            time.flagH = false;
            time.flagK = false;
            time.leaf = true;
            time.count = 1;
            grp.addChild(time);
        }
        {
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
            grp.addChild(hold);
        }
        {
            Group knee = new Group();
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
            grp.addChild(knee);
        }
        {
            Group mix = new Group();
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
            grp.addChild(mix);
        }
        return grp;
    }

    @Override
    final Group gateGroup() {
        Group grp = super.gateGroup();
        // hold and ratio have bindings here. The range leaf, labelled "Depth", has no case in
        // resolveKey and resolves through the superclass.
        grp.clearItems();
        grp.name = "gate";
        grp.label = "Gate";
        grp.flagC = true;
        grp.start = Integer.MAX_VALUE;
        grp.end = 3;
        grp.flagF = false;
        grp.key = "";
        grp.flagH = false;
        grp.flagK = false;
        grp.leaf = false;
        {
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
            grp.addChild(hold);
        }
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
            grp.addChild(range);
        }
        {
            Group ratio = new Group();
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
            grp.addChild(ratio);
        }
        return grp;
    }

    @Override
    final Group mixGroup() {
        Group grp = super.mixGroup();
        // Two child groups are built, both held in a local named sends. "mainSends" has 4 slots
        // with lvl and on. "sends" has 16 slots with lvl, on, pan and tap.
        grp.clearItems();
        grp.name = "mix";
        grp.label = "Main";
        grp.flagC = true;
        grp.start = Integer.MAX_VALUE;
        grp.end = 6;
        grp.flagF = false;
        grp.key = "";
        grp.flagH = false;
        grp.flagK = false;
        grp.leaf = false;
        {
            Group sends = new Group();
            sends.addItem(new ParamOption(0, "1", false));
            sends.addItem(new ParamOption(1, "2", false));
            sends.addItem(new ParamOption(2, "3", false));
            sends.addItem(new ParamOption(3, "4", false));
            // This ID must stay "mainSends" to match the "mix.mainSends" key. Its fields are
            // handled only by resolveMainSendKey.
            sends.name = "mainSends";
            sends.label = "Main sends";
            sends.flagC = true;
            sends.start = Integer.MAX_VALUE;
            sends.end = 0;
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
            grp.addChild(sends);
        }
        {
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
            // This ID must stay "sends" to match "mix.sends". pan and tap resolve here; lvl and on
            // go to the superclass.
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
            {
                Group tap = new Group();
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
            }
            grp.addChild(sends);
        }
        return grp;
    }

    @Override
    final Group peqGroup() {
        Group grp = super.peqGroup();
        // As with the other overrides, the superclass children are discarded and the band
        // structure is rebuilt from scratch.
        grp.clearItems();
        grp.name = "peq";
        grp.label = "PEQ";
        grp.flagC = true;
        grp.start = Integer.MAX_VALUE;
        grp.end = 4;
        grp.flagF = false;
        grp.key = "";
        grp.flagH = false;
        grp.flagK = false;
        grp.leaf = false;
        {
            Group bands = new Group();
            bands.addItem(new ParamOption(0, "1", false));
            bands.addItem(new ParamOption(1, "2", false));
            bands.addItem(new ParamOption(2, "3", false));
            bands.addItem(new ParamOption(3, "4", false));
            bands.addItem(new ParamOption(4, "5", false));
            bands.addItem(new ParamOption(5, "6", false));
            // The entry with index -1 sits between the sixth and seventh band, so list position
            // and option index differ from here on. For example, the eighth entry has index 6.
            // This is the only option in the class whose last argument is true.
            bands.addItem(new ParamOption(-1, "Current band", true));
            bands.addItem(new ParamOption(6, "7", false));
            bands.addItem(new ParamOption(7, "8", false));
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
            grp.addChild(bands);
        }
        return grp;
    }
}
