/*
 * Turns '*'-separated parameter addresses for a mixer channel strip into Binding objects, and
 * builds the Group tree that describes the same parameters. resolveName splits the address and
 * hands the first segment to resolveKey. resolveKey then returns a lambda over one of the static
 * accessors, reads further segments as an index or sub-key, or defers to the base factory. Each
 * accessor runs only when the binding is applied to a channel, and walks from it to one Property,
 * returning null when a block is missing or an index is too large. getRoot and the group overrides
 * build nodes whose ids match those address segments.
 */
package lorviDex.channel16;

import lorviDex.channel2.Channel;
import lorviDex.channel4.Stage;
import lorviDex.channel8.ChannelConfig;
import lorviDex.channels.Strip;
import lorviDex.control.Binding;
import lorviDex.dsp.RawParam;
import lorviDex.host.ChannelHost;
import lorviDex.mixing.SendSet;
import lorviDex.process.ProcessContext;
import lorviDex.property.Property;
import lorviDex.tree.Group;
import lorviDex.tree.ParamOption;
import java.util.StringTokenizer;

/**
 * Every override in this class is final. Any first segment or send id that resolveKey or
 * resolveSendKey does not recognise is passed to the base implementation.
 */
public final class MixerRoutingFactory extends StripParamFactory {
    /**
     * Only forwards the host to the base factory; this class declares no fields of its own.
     */
    public MixerRoutingFactory(ChannelHost modelBase) {
        super(modelBase);
    }

    /**
     * Entry point for a full address. The first '*'-separated segment picks the parameter. The
     * same tokenizer, now past that segment, is handed on so that indexed keys can read their
     * index and sub-key from it.
     */
    @Override
    public final Binding resolveName(String address) {
        // An empty address is treated like null: the result is no Binding and no exception.
        if (address == null || address.isEmpty()) {
            return null;
        } else {
            // StringTokenizer drops empty segments, so 'grp.dca**3' and '*grp.dca*3' both split
            // into 'grp.dca' and '3'. An address made only of '*' characters has no token, and
            // nextToken then throws NoSuchElementException instead of returning null.
            StringTokenizer tok = new StringTokenizer(address, "*");
            String token = tok.nextToken();
            // Example: 'rawEq.raw*5' gives the token 'rawEq.raw' and leaves '5' in tok for
            // resolveKey to parse. Segments that the chosen case never reads are ignored, so
            // 'solo*x' resolves like 'solo'.
            return this.resolveKey(token, tok);
        }
    }

    /**
     * Dispatches on the exact, case-sensitive first segment. Plain keys return a lambda that
     * captures nothing and does every lookup when the Binding is applied, so one binding serves
     * any channel. Indexed keys parse the next segment with Integer.parseInt at resolve time and
     * capture the result. A missing segment throws NoSuchElementException and a non-numeric one
     * throws NumberFormatException.
     */
    @Override
    final Binding resolveKey(String token, StringTokenizer tok) {
        // Case order has no effect: a string switch matches by equality, and each key appears
        // once.
        switch (token) {
            case "preIns.on" -> {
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
                // These keys return separate Binding classes that receive this factory, unlike the
                // lambda cases: hold and ratio on the gate, and autoTime, hold, knee and mix on
                // dynamics. How those classes reach a Property is defined in them.
                return new GateHoldBinding(this);
            }
            case "preIns.src" -> {
                return (ctx, ch, seq) -> preInsSourceOf(ctx, ch, seq);
            }
            case "gate.ratio" -> {
                return new GateRatioBinding(this);
            }
            case "mix.sends" -> {
                // Arguments are evaluated left to right, so tok is passed already advanced past
                // the index. For 'mix.sends*3*pan' the index is 3 and the next token left in tok
                // is 'pan'. The ids pan and tap are the ones this class's resolveSendKey override
                // handles.
                return resolveSends(tok, Integer.parseInt(tok.nextToken()));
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
                // Example: 'grp.dca*3' captures igrp = 3. The binding later returns the fourth
                // entry of the channel's DCA group array, or null if the channel has no groups or
                // fewer than four. The index is fixed here and is not re-read on each call.
                int igrp = Integer.parseInt(tok.nextToken());
                return (ctx, ch, seq) -> dcaOf(igrp, ctx, ch, seq);
            }
            case "grp.mute" -> {
                // Same index handling as grp.dca, but against the mute group array. The tree below
                // lists eight mute entries against sixteen DCA entries.
                int igrp = Integer.parseInt(tok.nextToken());
                return (ctx, ch, seq) -> muteGroupOf(igrp, ctx, ch, seq);
            }
            case "rawEq.on" -> {
                return (ctx, ch, seq) -> eqOnOf(ctx, ch, seq);
            }
            case "rawDyn.raw" -> {
                // The index selects one entry of the dynamics block's raw parameter array.
                // 'rawDyn.raw*8' reaches the ninth and last entry listed in the tree, if the array
                // is that long.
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
                return new DynAutoTimeBinding(this);
            }
            case "dyn.hold" -> {
                return new DynHoldBinding(this);
            }
            case "dyn.knee" -> {
                return new DynKneeBinding(this);
            }
            case "mix.mainSends" -> {
                // Main sends are resolved in this class rather than through the base. For
                // 'mix.mainSends*2*lvl' the index 2 is parsed here, and resolveMainSends then
                // consumes 'lvl'. If that sub-key is missing, the second nextToken throws.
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
                return new DynMixBinding(this);
            }
            // No case here covers the filter or peq groups or the gate's range entry built below,
            // so any resolution for them happens in the base. The tokenizer is passed untouched,
            // so the base's own reads start right after the first segment.
            default -> {
                return super.resolveKey(token, tok);
            }
        }
    }

    /**
     * Config accessors return null when the channel has no config object. The cast requires config
     * to be a ChannelConfig at run time and throws ClassCastException otherwise. In every accessor
     * here, the context and seq arguments only match the Binding shape and are not read.
     */
    private final static Property altGroupOf(ProcessContext ibcp, Channel ts, int seq) {
        if (ts.config == null)
            return null;
        else
            return ((ChannelConfig) ts.config).altGroup;
    }

    /**
     * Same null rule and cast as altGroupOf, returning the altOn property instead.
     */
    private final static Property altOnOf(ProcessContext ibcp, Channel ts, int seq) {
        if (ts.config == null)
            return null;
        else
            return ((ChannelConfig) ts.config).altOn;
    }

    private final static Property altSourceOf(ProcessContext ibcp, Channel ts, int seq) {
        if (ts.config == null)
            return null;
        else
            return ((ChannelConfig) ts.config).altSource;
    }

    /**
     * The only config accessor that calls a method instead of reading a field. It calls
     * getRawIconAdapter on the declared type of config, with no cast, and returns whatever that
     * call yields.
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
            return ((ChannelConfig) ts.config).inGroup;
    }

    /**
     * inSource is read through the declared type of config with no ChannelConfig cast, unlike
     * inGroup just above, so no ClassCastException can arise here.
     */
    private final static Property inSourceOf(ProcessContext ibcp, Channel ts, int seq) {
        if (ts.config == null)
            return null;
        else
            return ts.config.inSource;
    }

    /**
     * 'delay.on' maps to the delay block's primary property, and 'delay.time' below maps to its
     * level property. Both return null when the channel has no delay block.
     */
    private final static Property delayOnOf(ProcessContext ibcp, Channel ts, int seq) {
        if (ts.delay == null)
            return null;
        else
            return ts.delay.primary;
    }

    private final static Property delayTimeOf(ProcessContext ibcp, Channel ts, int seq) {
        if (ts.delay == null)
            return null;
        else
            return ts.delay.level;
    }

    /**
     * Insert, dynamics, gate and EQ accessors cast the channel to Strip. Applying one of their
     * bindings to a channel that is not a Strip throws ClassCastException. The config, delay,
     * preamp, solo, group and main-send accessors accept any Channel.
     */
    private final static Property postInsOnOf(ProcessContext ibcp, Channel ts2, int seq) {
        Strip ts = (Strip) ts2;
        if (ts.postInsert == null)
            return null;
        else
            return ts.postInsert.on;
    }

    private final static Property postInsSourceOf(ProcessContext ibcp, Channel ts2, int seq) {
        Strip ts = (Strip) ts2;
        if (ts.postInsert == null)
            return null;
        else
            return ts.postInsert.source;
    }

    /**
     * Pre-insert accessors mirror the post-insert pair, reading on and source from preInsert and
     * returning null when it is absent.
     */
    private final static Property preInsOnOf(ProcessContext ibcp, Channel ts2, int seq) {
        Strip ts = (Strip) ts2;
        if (ts.preInsert == null)
            return null;
        else
            return ts.preInsert.on;
    }

    private final static Property preInsSourceOf(ProcessContext ibcp, Channel ts2, int seq) {
        Strip ts = (Strip) ts2;
        if (ts.preInsert == null)
            return null;
        else
            return ts.preInsert.source;
    }

    /**
     * 'preamp.trim' resolves to the preamp block's primary property, or null when the channel has
     * no preamp.
     */
    private final static Property trimOf(ProcessContext ibcp, Channel ts, int seq) {
        if (ts.preamp == null)
            return null;
        else
            return ts.preamp.primary;
    }

    /**
     * Key-filter accessors check two levels. A missing dynamics block and a dynamics block with no
     * key both give null before the freq field is read.
     */
    private final static Property dynKeyFreqOf(ProcessContext ibcp, Channel ts2, int seq) {
        Strip ts = (Strip) ts2;
        if (ts.dyn == null)
            return null;
        // This second check keeps a dynamics block that exists without a key from raising
        // NullPointerException.
        if (ts.dyn.key == null)
            return null;
        return ts.dyn.key.freq;
    }

    private final static Property dynKeyQOf(ProcessContext ibcp, Channel ts2, int seq) {
        Strip ts = (Strip) ts2;
        if (ts.dyn == null)
            return null;
        if (ts.dyn.key == null)
            return null;
        return ts.dyn.key.q;
    }

    private final static Property dynKeyTypeOf(ProcessContext ibcp, Channel ts2, int seq) {
        Strip ts = (Strip) ts2;
        if (ts.dyn == null)
            return null;
        if (ts.dyn.key == null)
            return null;
        return ts.dyn.key.type;
    }

    /**
     * 'rawDyn.model' resolves to the dynamics block's primary property. The gate and EQ model
     * accessors below follow the same pattern with their own blocks.
     */
    private final static Property dynModelOf(ProcessContext ibcp, Channel ts2, int seq) {
        Strip ts = (Strip) ts2;
        if (ts.dyn == null)
            return null;
        else
            return ts.dyn.primary;
    }

    private final static Property dynOnOf(ProcessContext ibcp, Channel ts2, int seq) {
        Strip ts = (Strip) ts2;
        if (ts.dyn == null)
            return null;
        else
            return ts.dyn.on;
    }

    /**
     * 'rawEq.mix' yields the EQ block's mix property, or null when the strip has no EQ block.
     */
    private final static Property eqMixOf(ProcessContext ibcp, Channel ts2, int seq) {
        Strip ts = (Strip) ts2;
        if (ts.eq == null)
            return null;
        else
            return ts.eq.mix;
    }

    private final static Property eqModelOf(ProcessContext ibcp, Channel ts2, int seq) {
        Strip ts = (Strip) ts2;
        if (ts.eq == null)
            return null;
        else
            return ts.eq.primary;
    }

    private final static Property eqOnOf(ProcessContext ibcp, Channel ts2, int seq) {
        Strip ts = (Strip) ts2;
        if (ts.eq == null)
            return null;
        else
            return ts.eq.on;
    }

    /**
     * Gate key accessors repeat the two-level null check of the dynamics ones, against the gate
     * block and its key.
     */
    private final static Property gateKeyFreqOf(ProcessContext ibcp, Channel ts2, int seq) {
        Strip ts = (Strip) ts2;
        if (ts.gate == null)
            return null;
        if (ts.gate.key == null)
            return null;
        return ts.gate.key.freq;
    }

    private final static Property gateKeyQOf(ProcessContext ibcp, Channel ts2, int seq) {
        Strip ts = (Strip) ts2;
        if (ts.gate == null)
            return null;
        if (ts.gate.key == null)
            return null;
        return ts.gate.key.q;
    }

    private final static Property gateKeyTypeOf(ProcessContext ibcp, Channel ts2, int seq) {
        Strip ts = (Strip) ts2;
        if (ts.gate == null)
            return null;
        if (ts.gate.key == null)
            return null;
        return ts.gate.key.type;
    }

    private final static Property gateModelOf(ProcessContext ibcp, Channel ts2, int seq) {
        Strip ts = (Strip) ts2;
        if (ts.gate == null)
            return null;
        else
            return ts.gate.primary;
    }

    private final static Property gateOnOf(ProcessContext ibcp, Channel ts2, int seq) {
        Strip ts = (Strip) ts2;
        if (ts.gate == null)
            return null;
        else
            return ts.gate.on;
    }

    /**
     * Nothing is null-checked here. The solo field is returned as is, so the binding yields null
     * if that field is unset. A null channel throws NullPointerException here, as it does in every
     * accessor.
     */
    private final static Property soloOf(ProcessContext ibcp, Channel ts, int seq) {
        return ts.solo;
    }

    /**
     * Returns one DCA assignment property. The result is null when the channel has no groups
     * object, when dcaGroups() returns null, or when igrp is at or past the array length. igrp
     * must not be negative, since only the upper bound is tested. Example: with an eight-entry
     * array, index 7 returns the last entry and index 12 returns null.
     */
    private final static Property dcaOf(int igrp, ProcessContext ibcp, Channel ts, int seq) {
        Property[] grps = ts.groups == null ? null : ts.groups.dcaGroups();
        return (grps == null || igrp >= grps.length) ? null : grps[igrp];
    }

    /**
     * Same bounds rule as dcaOf, applied to the array from muteGroups().
     */
    private final static Property muteGroupOf(int igrp, ProcessContext ibcp, Channel ts, int seq) {
        Property[] grps = ts.groups == null ? null : ts.groups.muteGroups();
        return (grps == null || igrp >= grps.length) ? null : grps[igrp];
    }

    /**
     * Reads the sub-key token that follows the main-send index. It runs only after resolveKey has
     * consumed that index.
     */
    private static Binding resolveMainSends(StringTokenizer tok, int isnd) {
        return resolveMainSendKey(tok.nextToken(), isnd);
    }

    /**
     * Only 'on' and 'lvl' are recognised. Any other sub-key returns null directly instead of
     * deferring to the base, unlike resolveSendKey below. For example, 'mix.mainSends*0*pan' gives
     * the caller a null Binding.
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

    /**
     * The channel's mix object is cast to SendSet, which throws ClassCastException for any other
     * type. A null mix, a null sends array, or isnd at or past the length gives null. Example:
     * with four sends, isnd 3 gives the last send's level and isnd 4 gives null.
     */
    private final static Property mainSendLevelOf(int isnd, ProcessContext ibcp, Channel ts, int seq) {
        Stage[] snds = ts.mix == null ? null : ((SendSet) ts.mix).sends;
        return (snds == null || isnd >= snds.length) ? null : snds[isnd].level;
    }

    /**
     * Same lookup as mainSendLevelOf, returning the send's on property.
     */
    private final static Property mainSendOnOf(int isnd, ProcessContext ibcp, Channel ts, int seq) {
        Stage[] snds = ts.mix == null ? null : ((SendSet) ts.mix).sends;
        return (snds == null || isnd >= snds.length) ? null : snds[isnd].on;
    }

    /**
     * Handles per-send sub-keys. pan and tap get dedicated Binding classes that carry the send
     * index. Every other id goes to the base implementation, with the tokenizer still available
     * for further segments.
     */
    @Override
    final Binding resolveSendKey(String id, StringTokenizer tok, int isnd) {
        switch (id) {
            case "pan" -> {
                return new SendPanBinding(this, isnd);
            }
            case "tap" -> {
                return new SendTapBinding(this, isnd);
            }
            default -> {
                return super.resolveSendKey(id, tok, isnd);
            }
        }
    }

    /**
     * Raw accessors select one RawParam and return it as a Property. The result is null when the
     * strip has no block, the block's raw array is null, or iraw is at or past its length; iraw
     * must be non-negative. The tree below offers 9 raw entries for dynamics and gate and 28 for
     * EQ, but the bound applied is the actual array length.
     */
    private final static Property dynRawOf(int iraw, ProcessContext ibcp, Channel ts2, int seq) {
        Strip ts = (Strip) ts2;
        // The ternary keeps a missing dynamics block from being dereferenced. raws can still be
        // null if the block exists without an array, and the next line covers that.
        RawParam[] raws = ts.dyn == null ? null : ts.dyn.raw;
        return (raws == null || iraw >= raws.length) ? null : raws[iraw];
    }

    private final static Property eqRawOf(int iraw, ProcessContext ibcp, Channel ts2, int seq) {
        Strip ts = (Strip) ts2;
        RawParam[] raws = ts.eq == null ? null : ts.eq.raw;
        return (raws == null || iraw >= raws.length) ? null : raws[iraw];
    }

    private final static Property gateRawOf(int iraw, ProcessContext ibcp, Channel ts2, int seq) {
        Strip ts = (Strip) ts2;
        RawParam[] raws = ts.gate == null ? null : ts.gate.raw;
        return (raws == null || iraw >= raws.length) ? null : raws[iraw];
    }

    /**
     * Extends the base root by appending eight top-level nodes in this order: solo, postIns,
     * rawEq, grp, rawDyn, rawGate, delay, preIns. The nodes appended here are newly built on every
     * call. Read together with their children's ids, their ids match the keys resolveKey handles;
     * for example, rawDyn, key and freq correspond to 'rawDyn.key.freq'.
     */
    @Override
    public final Group getRoot() {
        Group root = super.getRoot();
        // Solo is a leaf placed directly under the root. It sets ValueKind 1, the value also used
        // in this file by every on switch, the DCA and mute entries, and autoTime.
        Group solo = new Group();
        solo.ID = "solo";
        solo.Label = "Solo";
        solo.Analytic = true;
        // Every node in this file sets FCode to Integer.MAX_VALUE, except the three model nodes,
        // which set 29.
        solo.FCode = Integer.MAX_VALUE;
        solo.Priority = 2;
        solo.isOptional = false;
        solo.Clipboard = "";
        solo.ReadOnly = false;
        solo.isAdvanced = false;
        solo.isPrivate = true;
        solo.ValueKind = 1;
        root.addItem(solo);
        // The post-insert container is marked optional, as are rawEq, rawDyn, rawGate and preIns.
        // Those are the blocks whose Strip accessors return null when the strip lacks them. Nodes
        // with sub-nodes set no ValueKind; the others do, including nodes that only hold index
        // options.
        Group postIns = new Group();
        postIns.ID = "postIns";
        postIns.Label = "Post insert";
        postIns.Analytic = true;
        postIns.FCode = Integer.MAX_VALUE;
        postIns.Priority = 0;
        postIns.isOptional = true;
        postIns.Clipboard = "";
        postIns.ReadOnly = false;
        postIns.isAdvanced = false;
        postIns.isPrivate = false;
        {
            Group on = new Group();
            on.ID = "on";
            on.Label = "On";
            on.Analytic = true;
            on.FCode = Integer.MAX_VALUE;
            on.Priority = 0;
            on.isOptional = false;
            on.Clipboard = "";
            on.ReadOnly = false;
            on.isAdvanced = false;
            on.isPrivate = true;
            on.ValueKind = 1;
            postIns.addItem(on);
        }
        {
            // The two insert source entries are the only nodes in this file that are both not
            // analytic and advanced.
            Group src = new Group();
            src.ID = "src";
            src.Label = "Insert";
            src.Analytic = false;
            src.FCode = Integer.MAX_VALUE;
            src.Priority = 0;
            src.isOptional = false;
            src.Clipboard = "";
            src.ReadOnly = false;
            src.isAdvanced = true;
            src.isPrivate = true;
            src.ValueKind = 4;
            postIns.addItem(src);
        }
        root.addItem(postIns);
        // The EQ container uses the id rawEq, matching the rawEq keys. Its Clipboard is 'peq', the
        // id peqGroup gives its own container. rawDyn and rawGate likewise carry 'dyn' and 'gate',
        // the ids of dynGroup and gateGroup.
        Group eq = new Group();
        eq.ID = "rawEq";
        eq.Label = "EqFactory";
        eq.Analytic = false;
        eq.FCode = Integer.MAX_VALUE;
        eq.Priority = 0;
        eq.isOptional = true;
        eq.Clipboard = "peq";
        eq.ReadOnly = false;
        eq.isAdvanced = false;
        eq.isPrivate = false;
        {
            Group mix = new Group();
            mix.ID = "mix";
            mix.Label = "Mix";
            mix.Analytic = true;
            mix.FCode = Integer.MAX_VALUE;
            mix.Priority = 0;
            mix.isOptional = false;
            mix.Clipboard = "";
            mix.ReadOnly = false;
            mix.isAdvanced = false;
            mix.isPrivate = true;
            mix.ValueKind = 2;
            eq.addItem(mix);
        }
        {
            // Model nodes, here and under rawDyn and rawGate, map to the block's primary property
            // through the model accessors.
            Group model = new Group();
            model.ID = "model";
            model.Label = "Model";
            model.Analytic = true;
            model.FCode = 29;
            model.Priority = 0;
            model.isOptional = false;
            model.Clipboard = "";
            model.ReadOnly = false;
            model.isAdvanced = false;
            model.isPrivate = true;
            model.ValueKind = 4;
            eq.addItem(model);
        }
        {
            Group on = new Group();
            on.ID = "on";
            on.Label = "On";
            on.Analytic = true;
            on.FCode = Integer.MAX_VALUE;
            on.Priority = 0;
            on.isOptional = false;
            on.Clipboard = "";
            on.ReadOnly = false;
            on.isAdvanced = false;
            on.isPrivate = true;
            on.ValueKind = 1;
            eq.addItem(on);
        }
        {
            // Index options are added before the node's own fields are set. Each ParamOption pairs
            // a zero-based index with a one-based label, so index 27 shows as '28'. These 28
            // entries, 0 to 27, line up with the index segment of 'rawEq.raw', though eqRawOf
            // bounds that index by the actual array length.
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
            raw.ID = "raw";
            raw.Label = "RawData";
            raw.Analytic = true;
            raw.FCode = Integer.MAX_VALUE;
            raw.Priority = 0;
            raw.isOptional = false;
            raw.Clipboard = "";
            raw.ReadOnly = false;
            raw.isAdvanced = true;
            raw.isPrivate = true;
            raw.ValueKind = 2;
            eq.addItem(raw);
        }
        root.addItem(eq);
        // The groups container holds the DCA and mute index nodes that 'grp.dca' and 'grp.mute'
        // address.
        Group grp = new Group();
        grp.ID = "grp";
        grp.Label = "Groups";
        grp.Analytic = true;
        grp.FCode = Integer.MAX_VALUE;
        grp.Priority = 2;
        grp.isOptional = false;
        grp.Clipboard = "";
        grp.ReadOnly = false;
        grp.isAdvanced = false;
        grp.isPrivate = false;
        {
            // Sixteen DCA options, indexes 0 to 15.
            Group dca = new Group();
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
            dca.ID = "dca";
            dca.Label = "DCA";
            dca.Analytic = true;
            dca.FCode = Integer.MAX_VALUE;
            dca.Priority = 0;
            dca.isOptional = false;
            dca.Clipboard = "";
            dca.ReadOnly = false;
            dca.isAdvanced = false;
            dca.isPrivate = true;
            dca.ValueKind = 1;
            grp.addItem(dca);
        }
        {
            // Eight mute options, indexes 0 to 7. muteGroupOf still bounds the index by the array
            // from muteGroups(), not by this count.
            Group mute = new Group();
            mute.addItem(new ParamOption(0, "1", false));
            mute.addItem(new ParamOption(1, "2", false));
            mute.addItem(new ParamOption(2, "3", false));
            mute.addItem(new ParamOption(3, "4", false));
            mute.addItem(new ParamOption(4, "5", false));
            mute.addItem(new ParamOption(5, "6", false));
            mute.addItem(new ParamOption(6, "7", false));
            mute.addItem(new ParamOption(7, "8", false));
            mute.ID = "mute";
            mute.Label = "Mute";
            mute.Analytic = true;
            mute.FCode = Integer.MAX_VALUE;
            mute.Priority = 0;
            mute.isOptional = false;
            mute.Clipboard = "";
            mute.ReadOnly = false;
            mute.isAdvanced = false;
            mute.isPrivate = true;
            mute.ValueKind = 1;
            grp.addItem(mute);
        }
        root.addItem(grp);
        // The dynamics container matches the rawDyn keys. It holds model, on, a nine-entry raw
        // node, and a key node with freq, q and type.
        Group rawDyn = new Group();
        rawDyn.ID = "rawDyn";
        rawDyn.Label = "CompFactory";
        rawDyn.Analytic = false;
        rawDyn.FCode = Integer.MAX_VALUE;
        rawDyn.Priority = 0;
        rawDyn.isOptional = true;
        rawDyn.Clipboard = "dyn";
        rawDyn.ReadOnly = false;
        rawDyn.isAdvanced = false;
        rawDyn.isPrivate = false;
        {
            Group model = new Group();
            model.ID = "model";
            model.Label = "Model";
            model.Analytic = true;
            model.FCode = 29;
            model.Priority = 0;
            model.isOptional = false;
            model.Clipboard = "";
            model.ReadOnly = false;
            model.isAdvanced = false;
            model.isPrivate = true;
            model.ValueKind = 4;
            rawDyn.addItem(model);
        }
        {
            Group on = new Group();
            on.ID = "on";
            on.Label = "On";
            on.Analytic = true;
            on.FCode = Integer.MAX_VALUE;
            on.Priority = 0;
            on.isOptional = false;
            on.Clipboard = "";
            on.ReadOnly = false;
            on.isAdvanced = false;
            on.isPrivate = true;
            on.ValueKind = 1;
            rawDyn.addItem(on);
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
            raw.ID = "raw";
            raw.Label = "RawData";
            raw.Analytic = true;
            raw.FCode = Integer.MAX_VALUE;
            raw.Priority = 0;
            raw.isOptional = false;
            raw.Clipboard = "";
            raw.ReadOnly = false;
            raw.isAdvanced = true;
            raw.isPrivate = true;
            raw.ValueKind = 2;
            rawDyn.addItem(raw);
        }
        {
            // The key node is a non-private container of three private leaves. The accessors reach
            // them through dyn.key and return null if either level is missing.
            Group key = new Group();
            key.ID = "key";
            key.Label = "KeySignalData";
            key.Analytic = true;
            key.FCode = Integer.MAX_VALUE;
            key.Priority = 0;
            key.isOptional = false;
            key.Clipboard = "";
            key.ReadOnly = false;
            key.isAdvanced = false;
            key.isPrivate = false;
            {
                Group freq = new Group();
                freq.ID = "freq";
                freq.Label = "Freq";
                freq.Analytic = true;
                freq.FCode = Integer.MAX_VALUE;
                freq.Priority = 0;
                freq.isOptional = false;
                freq.Clipboard = "";
                freq.ReadOnly = false;
                freq.isAdvanced = false;
                freq.isPrivate = true;
                freq.ValueKind = 2;
                key.addItem(freq);
            }
            {
                Group q = new Group();
                q.ID = "q";
                q.Label = "Q";
                q.Analytic = true;
                q.FCode = Integer.MAX_VALUE;
                q.Priority = 0;
                q.isOptional = false;
                q.Clipboard = "";
                q.ReadOnly = false;
                q.isAdvanced = false;
                q.isPrivate = true;
                q.ValueKind = 2;
                key.addItem(q);
            }
            {
                Group type = new Group();
                type.ID = "type";
                type.Label = "Filter";
                type.Analytic = true;
                type.FCode = Integer.MAX_VALUE;
                type.Priority = 0;
                type.isOptional = false;
                type.Clipboard = "";
                type.ReadOnly = false;
                type.isAdvanced = false;
                type.isPrivate = true;
                type.ValueKind = 4;
                key.addItem(type);
            }
            rawDyn.addItem(key);
        }
        root.addItem(rawDyn);
        // The gate container repeats the dynamics layout node for node, including nine raw entries
        // and the key sub-tree, matching the rawGate keys.
        Group rawGate = new Group();
        rawGate.ID = "rawGate";
        rawGate.Label = "GateFactory";
        rawGate.Analytic = false;
        rawGate.FCode = Integer.MAX_VALUE;
        rawGate.Priority = 0;
        rawGate.isOptional = true;
        rawGate.Clipboard = "gate";
        rawGate.ReadOnly = false;
        rawGate.isAdvanced = false;
        rawGate.isPrivate = false;
        {
            Group model = new Group();
            model.ID = "model";
            model.Label = "Model";
            model.Analytic = true;
            model.FCode = 29;
            model.Priority = 0;
            model.isOptional = false;
            model.Clipboard = "";
            model.ReadOnly = false;
            model.isAdvanced = false;
            model.isPrivate = true;
            model.ValueKind = 4;
            rawGate.addItem(model);
        }
        {
            Group on = new Group();
            on.ID = "on";
            on.Label = "On";
            on.Analytic = true;
            on.FCode = Integer.MAX_VALUE;
            on.Priority = 0;
            on.isOptional = false;
            on.Clipboard = "";
            on.ReadOnly = false;
            on.isAdvanced = false;
            on.isPrivate = true;
            on.ValueKind = 1;
            rawGate.addItem(on);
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
            raw.ID = "raw";
            raw.Label = "RawData";
            raw.Analytic = true;
            raw.FCode = Integer.MAX_VALUE;
            raw.Priority = 0;
            raw.isOptional = false;
            raw.Clipboard = "";
            raw.ReadOnly = false;
            raw.isAdvanced = true;
            raw.isPrivate = true;
            raw.ValueKind = 2;
            rawGate.addItem(raw);
        }
        {
            Group key = new Group();
            key.ID = "key";
            key.Label = "KeySignalData";
            key.Analytic = true;
            key.FCode = Integer.MAX_VALUE;
            key.Priority = 0;
            key.isOptional = false;
            key.Clipboard = "";
            key.ReadOnly = false;
            key.isAdvanced = false;
            key.isPrivate = false;
            {
                Group freq = new Group();
                freq.ID = "freq";
                freq.Label = "Freq";
                freq.Analytic = true;
                freq.FCode = Integer.MAX_VALUE;
                freq.Priority = 0;
                freq.isOptional = false;
                freq.Clipboard = "";
                freq.ReadOnly = false;
                freq.isAdvanced = false;
                freq.isPrivate = true;
                freq.ValueKind = 2;
                key.addItem(freq);
            }
            {
                Group q = new Group();
                q.ID = "q";
                q.Label = "Q";
                q.Analytic = true;
                q.FCode = Integer.MAX_VALUE;
                q.Priority = 0;
                q.isOptional = false;
                q.Clipboard = "";
                q.ReadOnly = false;
                q.isAdvanced = false;
                q.isPrivate = true;
                q.ValueKind = 2;
                key.addItem(q);
            }
            {
                Group type = new Group();
                type.ID = "type";
                type.Label = "Filter";
                type.Analytic = true;
                type.FCode = Integer.MAX_VALUE;
                type.Priority = 0;
                type.isOptional = false;
                type.Clipboard = "";
                type.ReadOnly = false;
                type.isAdvanced = false;
                type.isPrivate = true;
                type.ValueKind = 4;
                key.addItem(type);
            }
            rawGate.addItem(key);
        }
        root.addItem(rawGate);
        // Delay is not marked optional. Its on leaf maps to the block's primary property and its
        // time leaf to the level property.
        Group delay = new Group();
        delay.ID = "delay";
        delay.Label = "Delay";
        delay.Analytic = true;
        delay.FCode = Integer.MAX_VALUE;
        delay.Priority = 2;
        delay.isOptional = false;
        delay.Clipboard = "";
        delay.ReadOnly = false;
        delay.isAdvanced = false;
        delay.isPrivate = false;
        {
            Group on = new Group();
            on.ID = "on";
            on.Label = "On";
            on.Analytic = true;
            on.FCode = Integer.MAX_VALUE;
            on.Priority = 0;
            on.isOptional = false;
            on.Clipboard = "";
            on.ReadOnly = false;
            on.isAdvanced = false;
            on.isPrivate = true;
            on.ValueKind = 1;
            delay.addItem(on);
        }
        {
            Group time = new Group();
            time.ID = "time";
            time.Label = "Delay";
            time.Analytic = true;
            time.FCode = Integer.MAX_VALUE;
            time.Priority = 0;
            time.isOptional = false;
            time.Clipboard = "";
            time.ReadOnly = false;
            time.isAdvanced = false;
            time.isPrivate = true;
            time.ValueKind = 2;
            delay.addItem(time);
        }
        root.addItem(delay);
        // The pre-insert node is built the same way as the post-insert one and is the last node
        // appended to the root.
        Group preIns = new Group();
        preIns.ID = "preIns";
        preIns.Label = "Pre insert";
        preIns.Analytic = true;
        preIns.FCode = Integer.MAX_VALUE;
        preIns.Priority = 0;
        preIns.isOptional = true;
        preIns.Clipboard = "";
        preIns.ReadOnly = false;
        preIns.isAdvanced = false;
        preIns.isPrivate = false;
        {
            Group on = new Group();
            on.ID = "on";
            on.Label = "On";
            on.Analytic = true;
            on.FCode = Integer.MAX_VALUE;
            on.Priority = 0;
            on.isOptional = false;
            on.Clipboard = "";
            on.ReadOnly = false;
            on.isAdvanced = false;
            on.isPrivate = true;
            on.ValueKind = 1;
            preIns.addItem(on);
        }
        {
            Group src = new Group();
            src.ID = "src";
            src.Label = "Insert";
            src.Analytic = false;
            src.FCode = Integer.MAX_VALUE;
            src.Priority = 0;
            src.isOptional = false;
            src.Clipboard = "";
            src.ReadOnly = false;
            src.isAdvanced = true;
            src.isPrivate = true;
            src.ValueKind = 4;
            preIns.addItem(src);
        }
        root.addItem(preIns);
        return root;
    }

    /**
     * Starts from the base config group but clears its children, so only the six entries below
     * remain; without the clear they would sit alongside whatever the base placed there. Each
     * dotted child id, such as alt.grp, follows 'cfg' in exactly one key that resolveKey handles.
     */
    @Override
    final Group configGroup() {
        Group cfg = super.configGroup();
        cfg.clearItems();
        cfg.ID = "cfg";
        cfg.Label = "Config";
        cfg.Analytic = true;
        cfg.FCode = Integer.MAX_VALUE;
        cfg.Priority = 2;
        cfg.isOptional = false;
        cfg.Clipboard = "";
        cfg.ReadOnly = false;
        cfg.isAdvanced = false;
        cfg.isPrivate = false;
        {
            Group grp = new Group();
            // alt.grp and in.grp share the label 'Signal groups', and alt.src and in.src share
            // 'Signal sources'; only the id tells each pair apart.
            grp.ID = "alt.grp";
            grp.Label = "Signal groups";
            grp.Analytic = false;
            grp.FCode = Integer.MAX_VALUE;
            grp.Priority = 0;
            grp.isOptional = false;
            grp.Clipboard = "";
            grp.ReadOnly = false;
            grp.isAdvanced = false;
            grp.isPrivate = true;
            grp.ValueKind = 4;
            cfg.addItem(grp);
        }
        {
            Group on = new Group();
            on.ID = "alt.on";
            on.Label = "Alt on";
            on.Analytic = true;
            on.FCode = Integer.MAX_VALUE;
            on.Priority = 0;
            on.isOptional = false;
            on.Clipboard = "";
            on.ReadOnly = false;
            on.isAdvanced = false;
            on.isPrivate = true;
            on.ValueKind = 1;
            cfg.addItem(on);
        }
        {
            Group src = new Group();
            src.ID = "alt.src";
            src.Label = "Signal sources";
            src.Analytic = false;
            src.FCode = Integer.MAX_VALUE;
            src.Priority = 0;
            src.isOptional = false;
            src.Clipboard = "";
            src.ReadOnly = false;
            src.isAdvanced = false;
            src.isPrivate = true;
            src.ValueKind = 4;
            cfg.addItem(src);
        }
        {
            // Icon uses ValueKind 2 and is the entry read through getRawIconAdapter rather than
            // through a field.
            Group icon = new Group();
            icon.ID = "icon";
            icon.Label = "Icon";
            icon.Analytic = true;
            icon.FCode = Integer.MAX_VALUE;
            icon.Priority = 0;
            icon.isOptional = false;
            icon.Clipboard = "";
            icon.ReadOnly = false;
            icon.isAdvanced = false;
            icon.isPrivate = true;
            icon.ValueKind = 2;
            cfg.addItem(icon);
        }
        {
            Group grp = new Group();
            grp.ID = "in.grp";
            grp.Label = "Signal groups";
            grp.Analytic = false;
            grp.FCode = Integer.MAX_VALUE;
            grp.Priority = 0;
            grp.isOptional = false;
            grp.Clipboard = "";
            grp.ReadOnly = false;
            grp.isAdvanced = false;
            grp.isPrivate = true;
            grp.ValueKind = 4;
            cfg.addItem(grp);
        }
        {
            Group src = new Group();
            src.ID = "in.src";
            src.Label = "Signal sources";
            src.Analytic = false;
            src.FCode = Integer.MAX_VALUE;
            src.Priority = 0;
            src.isOptional = false;
            src.Clipboard = "";
            src.ReadOnly = false;
            src.isAdvanced = false;
            src.isPrivate = true;
            src.ValueKind = 4;
            cfg.addItem(src);
        }
        return cfg;
    }

    /**
     * Cleared and rebuilt with a single trim leaf. That leaf is the entry behind 'preamp.trim',
     * which reads the preamp block's primary property.
     */
    @Override
    final Group preampGroup() {
        Group grp = super.preampGroup();
        grp.clearItems();
        grp.ID = "preamp";
        grp.Label = "Preamp";
        grp.Analytic = true;
        grp.FCode = Integer.MAX_VALUE;
        grp.Priority = 2;
        grp.isOptional = false;
        grp.Clipboard = "";
        grp.ReadOnly = false;
        grp.isAdvanced = false;
        grp.isPrivate = false;
        {
            Group trim = new Group();
            trim.ID = "trim";
            trim.Label = "Trim";
            trim.Analytic = true;
            trim.FCode = Integer.MAX_VALUE;
            trim.Priority = 0;
            trim.isOptional = false;
            trim.Clipboard = "";
            trim.ReadOnly = false;
            trim.isAdvanced = false;
            trim.isPrivate = true;
            trim.ValueKind = 2;
            grp.addItem(trim);
        }
        return grp;
    }

    /**
     * Cleared, then given two index options, 0 and 1 labelled '1' and '2', ahead of its freq and
     * on leaves. No key in resolveKey starts with filter, so resolution for these entries is left
     * to the base.
     */
    @Override
    final Group filterGroup() {
        Group grp = super.filterGroup();
        grp.clearItems();
        grp.addItem(new ParamOption(0, "1", false));
        grp.addItem(new ParamOption(1, "2", false));
        grp.ID = "filter";
        grp.Label = "Filter (HPF/LPF)";
        grp.Analytic = true;
        grp.FCode = Integer.MAX_VALUE;
        grp.Priority = 0;
        grp.isOptional = false;
        grp.Clipboard = "";
        grp.ReadOnly = false;
        grp.isAdvanced = false;
        grp.isPrivate = false;
        {
            Group freq = new Group();
            freq.ID = "freq";
            freq.Label = "Freq";
            freq.Analytic = true;
            freq.FCode = Integer.MAX_VALUE;
            freq.Priority = 0;
            freq.isOptional = false;
            freq.Clipboard = "";
            freq.ReadOnly = false;
            freq.isAdvanced = false;
            freq.isPrivate = true;
            freq.ValueKind = 2;
            grp.addItem(freq);
        }
        {
            Group on = new Group();
            on.ID = "on";
            on.Label = "On";
            on.Analytic = true;
            on.FCode = Integer.MAX_VALUE;
            on.Priority = 0;
            on.isOptional = false;
            on.Clipboard = "";
            on.ReadOnly = false;
            on.isAdvanced = false;
            on.isPrivate = true;
            on.ValueKind = 1;
            grp.addItem(on);
        }
        return grp;
    }

    /**
     * Cleared and rebuilt with autoTime, hold, knee and mix, the four entries served by the
     * dedicated dynamics Binding classes in resolveKey. Priority values in this file: 0 for most
     * nodes, 2 for solo, groups, delay, config and preamp, 3 for gate, 4 for PEQ, 5 for dynamics
     * and the sends node, and 6 for mix.
     */
    @Override
    final Group dynGroup() {
        Group grp = super.dynGroup();
        grp.clearItems();
        grp.ID = "dyn";
        grp.Label = "Dynamics";
        grp.Analytic = true;
        grp.FCode = Integer.MAX_VALUE;
        grp.Priority = 5;
        grp.isOptional = false;
        grp.Clipboard = "";
        grp.ReadOnly = false;
        grp.isAdvanced = false;
        grp.isPrivate = false;
        {
            Group time = new Group();
            time.ID = "autoTime";
            time.Label = "Auto time";
            time.Analytic = true;
            time.FCode = Integer.MAX_VALUE;
            time.Priority = 0;
            time.isOptional = false;
            time.Clipboard = "";
            time.ReadOnly = false;
            time.isAdvanced = false;
            time.isPrivate = true;
            time.ValueKind = 1;
            grp.addItem(time);
        }
        {
            Group hold = new Group();
            hold.ID = "hold";
            hold.Label = "Hold";
            hold.Analytic = true;
            hold.FCode = Integer.MAX_VALUE;
            hold.Priority = 0;
            hold.isOptional = false;
            hold.Clipboard = "";
            hold.ReadOnly = false;
            hold.isAdvanced = false;
            hold.isPrivate = true;
            hold.ValueKind = 2;
            grp.addItem(hold);
        }
        {
            Group knee = new Group();
            knee.ID = "knee";
            knee.Label = "Knee";
            knee.Analytic = true;
            knee.FCode = Integer.MAX_VALUE;
            knee.Priority = 0;
            knee.isOptional = false;
            knee.Clipboard = "";
            knee.ReadOnly = false;
            knee.isAdvanced = false;
            knee.isPrivate = true;
            knee.ValueKind = 2;
            grp.addItem(knee);
        }
        {
            Group mix = new Group();
            mix.ID = "mix";
            mix.Label = "Mix";
            mix.Analytic = true;
            mix.FCode = Integer.MAX_VALUE;
            mix.Priority = 0;
            mix.isOptional = false;
            mix.Clipboard = "";
            mix.ReadOnly = false;
            mix.isAdvanced = false;
            mix.isPrivate = true;
            mix.ValueKind = 2;
            grp.addItem(mix);
        }
        return grp;
    }

    @Override
    final Group gateGroup() {
        // Cleared and rebuilt with hold, range and ratio. GateHoldBinding and GateRatioBinding
        // serve hold and ratio in resolveKey. Range has no case there and is left to the base; its
        // leaf is labelled 'Depth'.
        Group grp = super.gateGroup();
        grp.clearItems();
        grp.ID = "gate";
        grp.Label = "Gate";
        grp.Analytic = true;
        grp.FCode = Integer.MAX_VALUE;
        grp.Priority = 3;
        grp.isOptional = false;
        grp.Clipboard = "";
        grp.ReadOnly = false;
        grp.isAdvanced = false;
        grp.isPrivate = false;
        {
            Group hold = new Group();
            hold.ID = "hold";
            hold.Label = "Hold";
            hold.Analytic = true;
            hold.FCode = Integer.MAX_VALUE;
            hold.Priority = 0;
            hold.isOptional = false;
            hold.Clipboard = "";
            hold.ReadOnly = false;
            hold.isAdvanced = false;
            hold.isPrivate = true;
            hold.ValueKind = 2;
            grp.addItem(hold);
        }
        {
            Group range = new Group();
            range.ID = "range";
            range.Label = "Depth";
            range.Analytic = true;
            range.FCode = Integer.MAX_VALUE;
            range.Priority = 0;
            range.isOptional = false;
            range.Clipboard = "";
            range.ReadOnly = false;
            range.isAdvanced = false;
            range.isPrivate = true;
            range.ValueKind = 2;
            grp.addItem(range);
        }
        {
            Group ratio = new Group();
            ratio.ID = "ratio";
            ratio.Label = "Ratio";
            ratio.Analytic = true;
            ratio.FCode = Integer.MAX_VALUE;
            ratio.Priority = 0;
            ratio.isOptional = false;
            ratio.Clipboard = "";
            ratio.ReadOnly = false;
            ratio.isAdvanced = false;
            ratio.isPrivate = true;
            ratio.ValueKind = 2;
            grp.addItem(ratio);
        }
        return grp;
    }

    /**
     * Cleared and rebuilt under the id mix with two send nodes: a four-entry mainSends node and a
     * sixteen-entry sends node.
     */
    @Override
    final Group mixGroup() {
        Group grp = super.mixGroup();
        grp.clearItems();
        grp.ID = "mix";
        grp.Label = "Main";
        grp.Analytic = true;
        grp.FCode = Integer.MAX_VALUE;
        grp.Priority = 6;
        grp.isOptional = false;
        grp.Clipboard = "";
        grp.ReadOnly = false;
        grp.isAdvanced = false;
        grp.isPrivate = false;
        {
            // Main sends offer indexes 0 to 3 and only level and on, matching the two sub-keys
            // resolveMainSendKey accepts. For example, 'mix.mainSends*1*lvl' reads the second
            // send's level.
            Group sends = new Group();
            sends.addItem(new ParamOption(0, "1", false));
            sends.addItem(new ParamOption(1, "2", false));
            sends.addItem(new ParamOption(2, "3", false));
            sends.addItem(new ParamOption(3, "4", false));
            sends.ID = "mainSends";
            sends.Label = "Main sends";
            sends.Analytic = true;
            sends.FCode = Integer.MAX_VALUE;
            sends.Priority = 0;
            sends.isOptional = false;
            sends.Clipboard = "";
            sends.ReadOnly = false;
            sends.isAdvanced = false;
            sends.isPrivate = false;
            {
                Group level = new Group();
                level.ID = "lvl";
                level.Label = "Level";
                level.Analytic = true;
                level.FCode = Integer.MAX_VALUE;
                level.Priority = 0;
                level.isOptional = false;
                level.Clipboard = "";
                level.ReadOnly = false;
                level.isAdvanced = false;
                level.isPrivate = true;
                level.ValueKind = 2;
                sends.addItem(level);
            }
            {
                Group on = new Group();
                on.ID = "on";
                on.Label = "On";
                on.Analytic = true;
                on.FCode = Integer.MAX_VALUE;
                on.Priority = 0;
                on.isOptional = false;
                on.Clipboard = "";
                on.ReadOnly = false;
                on.isAdvanced = false;
                on.isPrivate = true;
                on.ValueKind = 1;
                sends.addItem(on);
            }
            grp.addItem(sends);
        }
        {
            // General sends offer indexes 0 to 15 with level, on, pan and tap. pan and tap are the
            // ids this class's resolveSendKey handles, while lvl and on go to the base.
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
            sends.ID = "sends";
            sends.Label = "Sends";
            sends.Analytic = true;
            sends.FCode = Integer.MAX_VALUE;
            sends.Priority = 5;
            sends.isOptional = false;
            sends.Clipboard = "";
            sends.ReadOnly = false;
            sends.isAdvanced = false;
            sends.isPrivate = false;
            {
                Group level = new Group();
                level.ID = "lvl";
                level.Label = "Level";
                level.Analytic = true;
                level.FCode = Integer.MAX_VALUE;
                level.Priority = 0;
                level.isOptional = false;
                level.Clipboard = "";
                level.ReadOnly = false;
                level.isAdvanced = false;
                level.isPrivate = true;
                level.ValueKind = 2;
                sends.addItem(level);
            }
            {
                Group on = new Group();
                on.ID = "on";
                on.Label = "On";
                on.Analytic = true;
                on.FCode = Integer.MAX_VALUE;
                on.Priority = 0;
                on.isOptional = false;
                on.Clipboard = "";
                on.ReadOnly = false;
                on.isAdvanced = false;
                on.isPrivate = true;
                on.ValueKind = 1;
                sends.addItem(on);
            }
            {
                Group pan = new Group();
                pan.ID = "pan";
                pan.Label = "Pan";
                pan.Analytic = true;
                pan.FCode = Integer.MAX_VALUE;
                pan.Priority = 0;
                pan.isOptional = false;
                pan.Clipboard = "";
                pan.ReadOnly = false;
                pan.isAdvanced = false;
                pan.isPrivate = true;
                pan.ValueKind = 2;
                sends.addItem(pan);
            }
            {
                // Tap uses ValueKind 4, which it shares with the source, model and type entries
                // and the config group and source entries; pan uses 2.
                Group tap = new Group();
                tap.ID = "tap";
                tap.Label = "Tap";
                tap.Analytic = true;
                tap.FCode = Integer.MAX_VALUE;
                tap.Priority = 0;
                tap.isOptional = false;
                tap.Clipboard = "";
                tap.ReadOnly = false;
                tap.isAdvanced = false;
                tap.isPrivate = true;
                tap.ValueKind = 4;
                sends.addItem(tap);
            }
            grp.addItem(sends);
        }
        return grp;
    }

    /**
     * Cleared and rebuilt with one bands node holding freq, gain, q and type leaves. No peq key is
     * handled in resolveKey, so resolution is left to the base.
     */
    @Override
    final Group peqGroup() {
        Group grp = super.peqGroup();
        grp.clearItems();
        grp.ID = "peq";
        grp.Label = "PEQ";
        grp.Analytic = true;
        grp.FCode = Integer.MAX_VALUE;
        grp.Priority = 4;
        grp.isOptional = false;
        grp.Clipboard = "";
        grp.ReadOnly = false;
        grp.isAdvanced = false;
        grp.isPrivate = false;
        {
            Group bands = new Group();
            bands.addItem(new ParamOption(0, "1", false));
            bands.addItem(new ParamOption(1, "2", false));
            bands.addItem(new ParamOption(2, "3", false));
            bands.addItem(new ParamOption(3, "4", false));
            bands.addItem(new ParamOption(4, "5", false));
            bands.addItem(new ParamOption(5, "6", false));
            // The band options are not in index order. After indexes 0 to 5 comes an entry with
            // index -1 labelled 'Current band', the only ParamOption in this file with its flag
            // set to true. Indexes 6 and 7 follow, so list position and index differ from the
            // eighth entry on, which holds index 6.
            bands.addItem(new ParamOption(-1, "Current band", true));
            bands.addItem(new ParamOption(6, "7", false));
            bands.addItem(new ParamOption(7, "8", false));
            bands.ID = "bands";
            bands.Label = "Band";
            bands.Analytic = true;
            bands.FCode = Integer.MAX_VALUE;
            bands.Priority = 0;
            bands.isOptional = false;
            bands.Clipboard = "";
            bands.ReadOnly = false;
            bands.isAdvanced = false;
            bands.isPrivate = false;
            {
                Group freq = new Group();
                freq.ID = "freq";
                freq.Label = "Freq";
                freq.Analytic = true;
                freq.FCode = Integer.MAX_VALUE;
                freq.Priority = 0;
                freq.isOptional = false;
                freq.Clipboard = "";
                freq.ReadOnly = false;
                freq.isAdvanced = false;
                freq.isPrivate = true;
                freq.ValueKind = 2;
                bands.addItem(freq);
            }
            {
                Group gain = new Group();
                gain.ID = "gain";
                gain.Label = "Gain";
                gain.Analytic = true;
                gain.FCode = Integer.MAX_VALUE;
                gain.Priority = 0;
                gain.isOptional = false;
                gain.Clipboard = "";
                gain.ReadOnly = false;
                gain.isAdvanced = false;
                gain.isPrivate = true;
                gain.ValueKind = 2;
                bands.addItem(gain);
            }
            {
                Group q = new Group();
                q.ID = "q";
                q.Label = "Q";
                q.Analytic = true;
                q.FCode = Integer.MAX_VALUE;
                q.Priority = 0;
                q.isOptional = false;
                q.Clipboard = "";
                q.ReadOnly = false;
                q.isAdvanced = false;
                q.isPrivate = true;
                q.ValueKind = 2;
                bands.addItem(q);
            }
            {
                Group type = new Group();
                type.ID = "type";
                type.Label = "Type";
                type.Analytic = true;
                type.FCode = Integer.MAX_VALUE;
                type.Priority = 0;
                type.isOptional = false;
                type.Clipboard = "";
                type.ReadOnly = false;
                type.isAdvanced = false;
                type.isPrivate = true;
                type.ValueKind = 4;
                bands.addItem(type);
            }
            grp.addItem(bands);
        }
        return grp;
    }
}
