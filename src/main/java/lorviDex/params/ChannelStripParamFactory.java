/*
 * Maps '*'-separated endpoint strings for a channel strip to Binding objects, and builds the Group
 * tree that describes the same parameters. resolve splits the endpoint and hands the first token
 * to resolveKey. resolveKey either returns a lambda that picks a Property off a Channel, creates
 * one of the binding classes in this package, or defers to StripParamFactory for keys it does not
 * list. createTree and the create...Group overrides each take the superclass's group and fill it
 * with this strip's keys, labels and option lists.
 */
package lorviDex.params;

import lorviDex.control.Binding;
import lorviDex.channel2.Channel;
import lorviDex.host.ChannelHost;
import lorviDex.process.ProcessContext;
import lorviDex.property.Property;
import lorviDex.tree.Group;
import lorviDex.tree.ParamOption;
import java.util.StringTokenizer;

/**
 * Connects messages on Channel endpoints to the other objects of the channel.
 */
public final class ChannelStripParamFactory extends StripParamFactory {

  /**
   * Holds no state of its own; the host is only passed on to StripParamFactory.
   */
  public ChannelStripParamFactory(ChannelHost app) {
    super(app);
  }

  @Override
  public final Binding resolve(String endpoint) {
    // A null or empty endpoint gives null instead of a binding, before any tokenizing, so callers
    // must handle a null result.
    if (endpoint == null || endpoint.isEmpty()) return null;

    // The endpoint is a '*'-separated list; the first token is the parameter key.
    StringTokenizer tok = new StringTokenizer(endpoint, "*");

    // An endpoint made only of '*' characters has no token, and nextToken throws
    // NoSuchElementException.
    String key = tok.nextToken();

    // The tokenizer is handed on positioned just past the key, so indexed cases can read their
    // index with the next nextToken call; for "grp.dca*2" the key is "grp.dca" and the 2 is still
    // unread.
    return resolveKey(key, tok);
  }

  @Override
  final Binding resolveKey(String key, StringTokenizer tok) {
    // Each lambda case yields a Binding that receives a process context, a Channel and an int, and
    // returns the Property to drive, or null when the channel lacks that section. Indexed cases
    // parse one more token with Integer.parseInt, so a missing index throws NoSuchElementException
    // and a non-numeric one throws NumberFormatException, both while resolving rather than when
    // the binding runs.
    switch (key) {

      case "solo": return (ctx, bank, i) -> solo(ctx, bank, i);

      case "geq.on": return (ctx, bank, i) -> geqOn(ctx, bank, i);

      // The index is parsed once here and captured by the lambda, whose own int argument is
      // ignored. Example: "geq.levels*5" gives i = 5, and every call returns bank.geq.levels[5].
      case "geq.levels": {
        int i = Integer.parseInt(tok.nextToken());
        return (ctx, bank, ignore) -> geqLevel(i, ctx, bank, ignore);
      }

      case "delay.on": return (ctx, bank, i) -> delayOn(ctx, bank, i);

      case "delay.time": return (ctx, bank, i) -> delayTime(ctx, bank, i);

      // Same pattern as geq.levels: the parsed group index is fixed in the binding, so
      // "grp.mute*0" reads element 0 of mutes() on whatever Channel it is given.
      case "grp.mute": {
        int i = Integer.parseInt(tok.nextToken());
        return (ctx, bank, ignore) -> grpMute(i, ctx, bank, ignore);
      }
      case "grp.dca": {
        int i = Integer.parseInt(tok.nextToken());
        return (ctx, bank, ignore) -> grpDca(i, ctx, bank, ignore);
      }

      // These three cases take no index and read one fixed field through a helper that returns
      // null when the channel section is missing.
      case "cfg.in.src": return (ctx, bank, i) -> cfgInSrc(ctx, bank, i);

      case "preamp.trim": return (ctx, bank, i) -> preampTrim(ctx, bank, i);
      case "mix.stOn": return (ctx, bank, i) -> mixStOn(ctx, bank, i);
      case "mix.sends": {
        // The send number is read here, and whatever tokens follow it stay in the tokenizer for
        // the inherited buildSendParam to read together with that id.
        int sid = Integer.parseInt(tok.nextToken());
        return buildSendParam(tok, sid);
      }

      // Unlike the lambda cases, these return small binding classes: gate.hold resolves to the
      // dynamics settings' makeup property through GateHoldBinding, and dyn.knee to their gain
      // property through DynamicsGainBinding.
      case "gate.hold": return new GateHoldBinding(this);

      case "dyn.knee": return new DynamicsGainBinding(this);

      // Keys not listed here are resolved by StripParamFactory with the same tokenizer.
      default: return super.resolveKey(key, tok);
    }
  }

  /**
   * The helpers below share one shape: null when the Channel section they need is null, otherwise
   * a Property field of that section; the trailing int is always ignored.
   */
  private static Property<?> geqOn(ProcessContext ctx, Channel bank, int ignore) {
    return (bank.geq == null) ? null : bank.geq.on;
  }

  /**
   * No section check here: bank.solo is returned as is, so a Channel without it yields null.
   */
  private static Property<?> solo(ProcessContext ctx, Channel bank, int ignore) {
    return bank.solo;
  }

  /**
   * Null geq, a null levels array, or i at or past the array length all give null. With a levels
   * array of length 28, i = 27 returns the last entry and i = 28 returns null.
   */
  private static Property<?> geqLevel(int i, ProcessContext ctx, Channel bank, int ignore) {
    Property<?>[] levels = (bank.geq == null) ? null : bank.geq.levels;
    return (null != levels && i < levels.length)
      ? levels[i]
      : null
    ;
  }

  private static Property<?> delayOn(ProcessContext ctx, Channel bank, int ignore) {
    return (bank.delay == null) ? null : bank.delay.on;
  }

  private static Property<?> delayTime(ProcessContext ctx, Channel bank, int ignore) {
    // The delay.time endpoint maps to the section's level field.
    return (bank.delay == null) ? null : bank.delay.level;
  }

  private static Property<?> grpDca(int i, ProcessContext ctx, Channel bank, int ignore) {
    // Same bounds rule as geqLevel, applied to the array that groups.dcas() returns; dcas() is
    // called again on every lookup.
    Property<?>[] groups = (bank.groups == null) ? null : bank.groups.dcas();
    return (null != groups && i < groups.length)
      ? groups[i]
      : null
      ;
  }

  private static Property<?> grpMute(int i, ProcessContext ctx, Channel bank, int ignore) {
    // Mirror of grpDca, reading the array returned by groups.mutes().
    Property<?>[] groups = (bank.groups == null) ? null : bank.groups.mutes();
    return (null != groups && i < groups.length)
      ? groups[i]
      : null
    ;
  }

  private static Property<?> cfgInSrc(ProcessContext ctx, Channel bank, int ignore) {
    // Reads the config section's inputSource for the cfg.in.src endpoint.
    return (bank.config == null) ? null : bank.config.inputSource;
  }

  private static Property<?> preampTrim(ProcessContext ctx, Channel bank, int ignore) {
    // Reads the preamp section's trim for the preamp.trim endpoint.
    return (bank.preamp == null) ? null : bank.preamp.trim;
  }

  private static Property<?> mixStOn(ProcessContext ctx, Channel bank, int ignore) {
    // Reads the mix section's stereoOn for the mix.stOn endpoint.
    return (bank.mix == null) ? null : bank.mix.stereoOn;
  }

  @Override
  final Binding buildSendParamKind(String key, StringTokenizer tok, int sendId) {
    switch (key) {
      case "tap": return new TapBinding(this, sendId);
      case "pan": return new PanBinding(this, sendId);
      default: return super.buildSendParamKind(key, tok, sendId);
    }
  }

  @Override
  public final Group createTree() {
    // Starts from the superclass tree and appends four top-level groups in order: solo, geq, delay
    // and grp. The endpoint strings in resolveKey read as parent and child keys joined by a dot,
    // for example geq and levels in "geq.levels".
    Group superTree = super.createTree();

    // Solo is a single leaf with no options, unlike the indexed groups further down.
    Group solo = new Group();
    solo.key = "solo";
    solo.label = "Solo";
    solo.selectable = true;
    // Every group in this file sets maxCount to Integer.MAX_VALUE, an empty description, and false
    // for hidden, advanced and readOnly.
    solo.maxCount = Integer.MAX_VALUE;
    solo.priority = 2;
    solo.hidden = false;
    solo.description = "";
    solo.advanced = false;
    solo.readOnly = false;
    solo.leaf = true;
    solo.valueType = 1;

    superTree.addChild(solo);

    // geq is a branch (leaf false) with two leaf children; like the other branches here, it sets
    // no valueType.
    Group geq = new Group();
    geq.key = "geq";
    geq.label = "GEQ";
    geq.selectable = true;
    geq.maxCount = Integer.MAX_VALUE;
    geq.priority = 4;
    geq.hidden = false;
    geq.description = "";
    geq.advanced = false;
    geq.readOnly = false;
    geq.leaf = false;

    Group geqOn = new Group();
    geqOn.key = "on";
    geqOn.label = "On";
    geqOn.selectable = true;
    geqOn.maxCount = Integer.MAX_VALUE;
    geqOn.priority = 0;
    geqOn.hidden = false;
    geqOn.description = "";
    geqOn.advanced = false;
    geqOn.readOnly = false;
    geqOn.leaf = true;
    geqOn.valueType = 1;

    geq.addChild(geqOn);

    // Twenty-eight options with zero-based values and one-based labels: value 0 shows as "1" and
    // value 27 as "28", the same zero-based scheme as the index geqLevel uses.
    Group geqLevels = new Group();
    geqLevels.addOption(new ParamOption(0, "1", false));
    geqLevels.addOption(new ParamOption(1, "2", false));
    geqLevels.addOption(new ParamOption(2, "3", false));
    geqLevels.addOption(new ParamOption(3, "4", false));
    geqLevels.addOption(new ParamOption(4, "5", false));
    geqLevels.addOption(new ParamOption(5, "6", false));
    geqLevels.addOption(new ParamOption(6, "7", false));
    geqLevels.addOption(new ParamOption(7, "8", false));
    geqLevels.addOption(new ParamOption(8, "9", false));
    geqLevels.addOption(new ParamOption(9, "10", false));
    geqLevels.addOption(new ParamOption(10, "11", false));
    geqLevels.addOption(new ParamOption(11, "12", false));
    geqLevels.addOption(new ParamOption(12, "13", false));
    geqLevels.addOption(new ParamOption(13, "14", false));
    geqLevels.addOption(new ParamOption(14, "15", false));
    geqLevels.addOption(new ParamOption(15, "16", false));
    geqLevels.addOption(new ParamOption(16, "17", false));
    geqLevels.addOption(new ParamOption(17, "18", false));
    geqLevels.addOption(new ParamOption(18, "19", false));
    geqLevels.addOption(new ParamOption(19, "20", false));
    geqLevels.addOption(new ParamOption(20, "21", false));
    geqLevels.addOption(new ParamOption(21, "22", false));
    geqLevels.addOption(new ParamOption(22, "23", false));
    geqLevels.addOption(new ParamOption(23, "24", false));
    geqLevels.addOption(new ParamOption(24, "25", false));
    geqLevels.addOption(new ParamOption(25, "26", false));
    geqLevels.addOption(new ParamOption(26, "27", false));
    geqLevels.addOption(new ParamOption(27, "28", false));

    geqLevels.key = "levels";
    geqLevels.label = "Levels";
    geqLevels.selectable = true;
    geqLevels.maxCount = Integer.MAX_VALUE;
    geqLevels.priority = 0;
    geqLevels.hidden = false;
    geqLevels.description = "";
    geqLevels.advanced = false;
    geqLevels.readOnly = false;
    geqLevels.leaf = true;
    geqLevels.valueType = 2;

    geq.addChild(geqLevels);

    superTree.addChild(geq);

    Group delay = new Group();
    delay.key = "delay";
    delay.label = "Delay";
    delay.selectable = true;
    delay.maxCount = Integer.MAX_VALUE;
    delay.priority = 2;
    delay.hidden = false;
    delay.description = "";
    delay.advanced = false;
    delay.readOnly = false;
    delay.leaf = false;

    Group delayOn = new Group();
    delayOn.key = "on";
    delayOn.label = "On";
    delayOn.selectable = true;
    delayOn.maxCount = Integer.MAX_VALUE;
    delayOn.priority = 0;
    delayOn.hidden = false;
    delayOn.description = "";
    delayOn.advanced = false;
    delayOn.readOnly = false;
    delayOn.leaf = true;
    delayOn.valueType = 1;

    delay.addChild(delayOn);

    Group delayTime = new Group();
    // Key "time" matches the delay.time endpoint, while the label repeats the parent's "Delay".
    delayTime.key = "time";
    delayTime.label = "Delay";
    delayTime.selectable = true;
    delayTime.maxCount = Integer.MAX_VALUE;
    delayTime.priority = 0;
    delayTime.hidden = false;
    delayTime.description = "";
    delayTime.advanced = false;
    delayTime.readOnly = false;
    delayTime.leaf = true;
    delayTime.valueType = 2;

    delay.addChild(delayTime);

    superTree.addChild(delay);

    // Key "grp" holds dca and mute, each offering options 0..7 labelled 1..8; grpDca and grpMute
    // still return null past the end of the channel's own arrays, whatever the tree offers.
    Group groups = new Group();
    groups.key = "grp";
    groups.label = "Groups";
    groups.selectable = true;
    groups.maxCount = Integer.MAX_VALUE;
    groups.priority = 2;
    groups.hidden = false;
    groups.description = "";
    groups.advanced = false;
    groups.readOnly = false;
    groups.leaf = false;

    Group dcas = new Group();
    dcas.addOption(new ParamOption(0, "1", false));
    dcas.addOption(new ParamOption(1, "2", false));
    dcas.addOption(new ParamOption(2, "3", false));
    dcas.addOption(new ParamOption(3, "4", false));
    dcas.addOption(new ParamOption(4, "5", false));
    dcas.addOption(new ParamOption(5, "6", false));
    dcas.addOption(new ParamOption(6, "7", false));
    dcas.addOption(new ParamOption(7, "8", false));

    dcas.key = "dca";
    dcas.label = "DCA";
    dcas.selectable = true;
    dcas.maxCount = Integer.MAX_VALUE;
    dcas.priority = 0;
    dcas.hidden = false;
    dcas.description = "";
    dcas.advanced = false;
    dcas.readOnly = false;
    dcas.leaf = true;
    dcas.valueType = 1;

    groups.addChild(dcas);

    Group mutes = new Group();
    mutes.addOption(new ParamOption(0, "1", false));
    mutes.addOption(new ParamOption(1, "2", false));
    mutes.addOption(new ParamOption(2, "3", false));
    mutes.addOption(new ParamOption(3, "4", false));
    mutes.addOption(new ParamOption(4, "5", false));
    mutes.addOption(new ParamOption(5, "6", false));
    mutes.addOption(new ParamOption(6, "7", false));
    mutes.addOption(new ParamOption(7, "8", false));

    mutes.key = "mute";
    mutes.label = "Mute";
    mutes.selectable = true;
    mutes.maxCount = Integer.MAX_VALUE;
    mutes.priority = 0;
    mutes.hidden = false;
    mutes.description = "";
    mutes.advanced = false;
    mutes.readOnly = false;
    mutes.leaf = true;
    mutes.valueType = 1;

    groups.addChild(mutes);

    superTree.addChild(groups);

    return superTree;
  }

  @Override
  final Group createConfigGroup() {
    // Each create...Group override follows one recipe: take the superclass's group, clear it,
    // reset its key, label and flags, and add this strip's children. The object returned is the
    // superclass's own instance, modified.
    Group superTree = super.createConfigGroup();

    superTree.clear();
    superTree.key = "cfg";
    superTree.label = "Config";
    superTree.selectable = true;
    superTree.maxCount = Integer.MAX_VALUE;
    superTree.priority = 2;
    superTree.hidden = false;
    superTree.description = "";
    superTree.advanced = false;
    superTree.readOnly = false;
    superTree.leaf = false;

    Group inSrc = new Group();
    inSrc.key = "in.src";
    inSrc.label = "Signal sources";
    // in.src is the only group in this file marked not selectable; its key matches the cfg.in.src
    // endpoint.
    inSrc.selectable = false;
    inSrc.maxCount = Integer.MAX_VALUE;
    inSrc.priority = 0;
    inSrc.hidden = false;
    inSrc.description = "";
    inSrc.advanced = false;
    inSrc.readOnly = false;
    inSrc.leaf = true;
    inSrc.valueType = 4;

    superTree.addChild(inSrc);

    return superTree;
  }

  @Override
  final Group createPreampGroup() {
    Group superTree = super.createPreampGroup();

    superTree.clear();
    superTree.key = "preamp";
    superTree.label = "Preamp";
    superTree.selectable = true;
    superTree.maxCount = Integer.MAX_VALUE;
    superTree.priority = 2;
    superTree.hidden = false;
    superTree.description = "";
    superTree.advanced = false;
    superTree.readOnly = false;
    superTree.leaf = false;

    // Single child trim, reached by the preamp.trim endpoint.
    Group trim = new Group();
    trim.key = "trim";
    trim.label = "Trim";
    trim.selectable = true;
    trim.maxCount = Integer.MAX_VALUE;
    trim.priority = 0;
    trim.hidden = false;
    trim.description = "";
    trim.advanced = false;
    trim.readOnly = false;
    trim.leaf = true;
    trim.valueType = 2;

    superTree.addChild(trim);
    return superTree;
  }

  @Override
  final Group createFilterGroup() {
    Group superTree = super.createFilterGroup();

    superTree.clear();
    // After clearing, the filter group gets one option (value 0, labelled "1") and two leaves,
    // freq and on; neither key is resolved by this class.
    superTree.addOption(new ParamOption(0, "1", false));

    superTree.key = "filter";
    superTree.label = "Filter (HPF/LPF)";
    superTree.selectable = true;
    superTree.maxCount = Integer.MAX_VALUE;
    superTree.priority = 0;
    superTree.hidden = false;
    superTree.description = "";
    superTree.advanced = false;
    superTree.readOnly = false;
    superTree.leaf = false;

    Group freq = new Group();
    freq.key = "freq";
    freq.label = "Freq";
    freq.selectable = true;
    freq.maxCount = Integer.MAX_VALUE;
    freq.priority = 0;
    freq.hidden = false;
    freq.description = "";
    freq.advanced = false;
    freq.readOnly = false;
    freq.leaf = true;
    freq.valueType = 2;

    superTree.addChild(freq);

    Group on = new Group();
    on.key = "on";
    on.label = "On";
    on.selectable = true;
    on.maxCount = Integer.MAX_VALUE;
    on.priority = 0;
    on.hidden = false;
    on.description = "";
    on.advanced = false;
    on.readOnly = false;
    on.leaf = true;
    on.valueType = 1;

    superTree.addChild(on);

    return superTree;
  }

  @Override
  final Group createDynamicsGroup() {
    Group superTree = super.createDynamicsGroup();

    superTree.clear();
    superTree.key = "dyn";
    superTree.label = "Dynamics";
    superTree.selectable = true;
    superTree.maxCount = Integer.MAX_VALUE;
    superTree.priority = 5;
    superTree.hidden = false;
    superTree.description = "";
    superTree.advanced = false;
    superTree.readOnly = false;
    superTree.leaf = false;

    // Only the knee leaf is listed; the dyn.knee endpoint binds it through DynamicsGainBinding,
    // which reads the settings' gain property.
    Group knee = new Group();
    knee.key = "knee";
    knee.label = "Knee";
    knee.selectable = true;
    knee.maxCount = Integer.MAX_VALUE;
    knee.priority = 0;
    knee.hidden = false;
    knee.description = "";
    knee.advanced = false;
    knee.readOnly = false;
    knee.leaf = true;
    knee.valueType = 2;

    superTree.addChild(knee);

    return superTree;
  }

  @Override
  final Group createGateGroup() {
    Group superTree = super.createGateGroup();

    superTree.clear();
    superTree.key = "gate";
    superTree.label = "Gate";
    superTree.selectable = true;
    superTree.maxCount = Integer.MAX_VALUE;
    superTree.priority = 3;
    superTree.hidden = false;
    superTree.description = "";
    superTree.advanced = false;
    superTree.readOnly = false;
    superTree.leaf = false;

    // hold is bound through GateHoldBinding to the makeup property; range, labelled "Depth", is
    // left to the superclass resolver.
    Group hold = new Group();
    hold.key = "hold";
    hold.label = "Hold";
    hold.selectable = true;
    hold.maxCount = Integer.MAX_VALUE;
    hold.priority = 0;
    hold.hidden = false;
    hold.description = "";
    hold.advanced = false;
    hold.readOnly = false;
    hold.leaf = true;
    hold.valueType = 2;

    superTree.addChild(hold);

    Group range = new Group();
    range.key = "range";
    range.label = "Depth";
    range.selectable = true;
    range.maxCount = Integer.MAX_VALUE;
    range.priority = 0;
    range.hidden = false;
    range.description = "";
    range.advanced = false;
    range.readOnly = false;
    range.leaf = true;
    range.valueType = 2;

    superTree.addChild(range);

    return superTree;
  }

  @Override
  final Group createMixGroup() {
    Group superTree = super.createMixGroup();

    superTree.clear();
    superTree.key = "mix";
    superTree.label = "Main";
    superTree.selectable = true;
    superTree.maxCount = Integer.MAX_VALUE;
    superTree.priority = 6;
    superTree.hidden = false;
    superTree.description = "";
    superTree.advanced = false;
    superTree.readOnly = false;
    superTree.leaf = false;

    // The root, labelled "Main", holds the stOn leaf, read by mixStOn, and the sends branch below.
    Group stOn = new Group();
    stOn.key = "stOn";
    stOn.label = "Stereo On";
    stOn.selectable = true;
    stOn.maxCount = Integer.MAX_VALUE;
    stOn.priority = 0;
    stOn.hidden = false;
    stOn.description = "";
    stOn.advanced = false;
    stOn.readOnly = false;
    stOn.leaf = true;
    stOn.valueType = 1;

    superTree.addChild(stOn);

    Group sends = new Group();
    // Option values 0..27 pair with the send id parsed in the mix.sends case. Each send has four
    // leaves (lvl, on, pan and tap), and only pan and tap are resolved in buildSendParamKind here.
    sends.addOption(new ParamOption(0, "1", false));
    sends.addOption(new ParamOption(1, "2", false));
    sends.addOption(new ParamOption(2, "3", false));
    sends.addOption(new ParamOption(3, "4", false));
    sends.addOption(new ParamOption(4, "5", false));
    sends.addOption(new ParamOption(5, "6", false));
    sends.addOption(new ParamOption(6, "7", false));
    sends.addOption(new ParamOption(7, "8", false));
    sends.addOption(new ParamOption(8, "9", false));
    sends.addOption(new ParamOption(9, "10", false));
    sends.addOption(new ParamOption(10, "11", false));
    sends.addOption(new ParamOption(11, "12", false));
    sends.addOption(new ParamOption(12, "13", false));
    sends.addOption(new ParamOption(13, "14", false));
    sends.addOption(new ParamOption(14, "15", false));
    sends.addOption(new ParamOption(15, "16", false));
    sends.addOption(new ParamOption(16, "17", false));
    sends.addOption(new ParamOption(17, "18", false));
    sends.addOption(new ParamOption(18, "19", false));
    sends.addOption(new ParamOption(19, "20", false));
    sends.addOption(new ParamOption(20, "21", false));
    sends.addOption(new ParamOption(21, "22", false));
    sends.addOption(new ParamOption(22, "23", false));
    sends.addOption(new ParamOption(23, "24", false));
    sends.addOption(new ParamOption(24, "25", false));
    sends.addOption(new ParamOption(25, "26", false));
    sends.addOption(new ParamOption(26, "27", false));
    sends.addOption(new ParamOption(27, "28", false));

    sends.key = "sends";
    sends.label = "Sends";
    sends.selectable = true;
    sends.maxCount = Integer.MAX_VALUE;
    sends.priority = 5;
    sends.hidden = false;
    sends.description = "";
    sends.advanced = false;
    sends.readOnly = false;
    sends.leaf = false;

    Group send = new Group();
    send.key = "lvl";
    send.label = "Level";
    send.selectable = true;
    send.maxCount = Integer.MAX_VALUE;
    send.priority = 0;
    send.hidden = false;
    send.description = "";
    send.advanced = false;
    send.readOnly = false;
    send.leaf = true;
    send.valueType = 2;

    sends.addChild(send);

    Group sendOn = new Group();
    sendOn.key = "on";
    sendOn.label = "On";
    sendOn.selectable = true;
    sendOn.maxCount = Integer.MAX_VALUE;
    sendOn.priority = 0;
    sendOn.hidden = false;
    sendOn.description = "";
    sendOn.advanced = false;
    sendOn.readOnly = false;
    sendOn.leaf = true;
    sendOn.valueType = 1;

    sends.addChild(sendOn);

    Group sendPan = new Group();
    sendPan.key = "pan";
    sendPan.label = "Pan";
    sendPan.selectable = true;
    sendPan.maxCount = Integer.MAX_VALUE;
    sendPan.priority = 0;
    sendPan.hidden = false;
    sendPan.description = "";
    sendPan.advanced = false;
    sendPan.readOnly = false;
    sendPan.leaf = true;
    sendPan.valueType = 2;

    sends.addChild(sendPan);

    Group sendTap = new Group();
    sendTap.key = "tap";
    sendTap.label = "Tap";
    sendTap.selectable = true;
    sendTap.maxCount = Integer.MAX_VALUE;
    sendTap.priority = 0;
    sendTap.hidden = false;
    sendTap.description = "";
    sendTap.advanced = false;
    sendTap.readOnly = false;
    sendTap.leaf = true;
    sendTap.valueType = 4;

    sends.addChild(sendTap);

    superTree.addChild(sends);

    return superTree;
  }

  @Override
  final Group createEqGroup() {
    Group superTree = super.createEqGroup();

    superTree.clear();
    // Key "peq" with a bands branch holding freq, gain, q and type leaves; none of these keys
    // appears in resolveKey, so binding them is left to the superclass.
    superTree.key = "peq";
    superTree.label = "PEQ";
    superTree.selectable = true;
    superTree.maxCount = Integer.MAX_VALUE;
    superTree.priority = 4;
    superTree.hidden = false;
    superTree.description = "";
    superTree.advanced = false;
    superTree.readOnly = false;
    superTree.leaf = false;

    Group bands = new Group();
    bands.addOption(new ParamOption(0, "1", false));
    bands.addOption(new ParamOption(1, "2", false));
    bands.addOption(new ParamOption(2, "3", false));
    bands.addOption(new ParamOption(3, "4", false));
    // After the four fixed bands 0..3 comes an option with value -1, labelled "Current band"; it
    // is the only option in this file created with true as its third argument.
    bands.addOption(new ParamOption(-1, "Current band", true));

    bands.key = "bands";
    bands.label = "Band";
    bands.selectable = true;
    bands.maxCount = Integer.MAX_VALUE;
    bands.priority = 0;
    bands.hidden = false;
    bands.description = "";
    bands.advanced = false;
    bands.readOnly = false;
    bands.leaf = false;

    Group freq = new Group();
    freq.key = "freq";
    freq.label = "Freq";
    freq.selectable = true;
    freq.maxCount = Integer.MAX_VALUE;
    freq.priority = 0;
    freq.hidden = false;
    freq.description = "";
    freq.advanced = false;
    freq.readOnly = false;
    freq.leaf = true;
    freq.valueType = 2;

    bands.addChild(freq);

    Group gain = new Group();
    gain.key = "gain";
    gain.label = "Gain";
    gain.selectable = true;
    gain.maxCount = Integer.MAX_VALUE;
    gain.priority = 0;
    gain.hidden = false;
    gain.description = "";
    gain.advanced = false;
    gain.readOnly = false;
    gain.leaf = true;
    gain.valueType = 2;

    bands.addChild(gain);

    Group q = new Group();
    q.key = "q";
    q.label = "Q";
    q.selectable = true;
    q.maxCount = Integer.MAX_VALUE;
    q.priority = 0;
    q.hidden = false;
    q.description = "";
    q.advanced = false;
    q.readOnly = false;
    q.leaf = true;
    q.valueType = 2;

    bands.addChild(q);

    Group type = new Group();
    type.key = "type";
    type.label = "Type";
    type.selectable = true;
    type.maxCount = Integer.MAX_VALUE;
    type.priority = 0;
    type.hidden = false;
    type.description = "";
    type.advanced = false;
    type.readOnly = false;
    type.leaf = true;
    type.valueType = 4;

    bands.addChild(type);

    superTree.addChild(bands);

    return superTree;
  }

}
