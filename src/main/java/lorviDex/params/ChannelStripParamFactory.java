package lorviDex.params;

import lorviDex.channel16.StripParamFactory;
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

  public ChannelStripParamFactory(ChannelHost app) {
    super(app);
  }

  /**
   * Turns an endpoint such as "geq.levels*3" into a binding. The first token, "geq.levels", is the
   * key, and resolveKey reads the remaining token ("3"). A null or empty endpoint yields null.
   */
  @Override
  public final Binding resolveName(String endpoint) {
    if (endpoint == null || endpoint.isEmpty()) return null;

    // The endpoint is a '*'-separated list; the first token is the parameter key.
    StringTokenizer tok = new StringTokenizer(endpoint, "*");

    // StringTokenizer skips leading and repeated '*', so "**solo" still gives "solo". An endpoint
    // made only of '*' has no token, and nextToken throws NoSuchElementException.
    String key = tok.nextToken();

    // The tokenizer is passed on half consumed. Each case reads only the tokens that follow its
    // own key.
    return resolveKey(key, tok);
  }

  /**
   * Maps a key to a binding. Keys not matched here fall through to the base factory, so a key
   * listed here takes precedence over the same key there.
   */
  @Override
  final Binding resolveKey(String key, StringTokenizer tok) {
    switch (key) {

      // Plain keys build a lambda that forwards the binding's int argument, and every helper below
      // ignores it.
      case "solo": return (ctx, bank, i) -> solo(ctx, bank, i);

      case "geq.on": return (ctx, bank, i) -> geqOn(ctx, bank, i);

      case "geq.levels": {
        // The index is parsed once, when the endpoint is resolved, and is captured by the lambda.
        // The binding's own int argument is ignored. A missing token throws
        // NoSuchElementException, and a non-numeric one throws NumberFormatException.
        int i = Integer.parseInt(tok.nextToken());
        return (ctx, bank, ignore) -> geqLevel(i, ctx, bank, ignore);
      }

      case "delay.on": return (ctx, bank, i) -> delayOn(ctx, bank, i);

      // The "time" key reads the delay's level property.
      case "delay.time": return (ctx, bank, i) -> delayTime(ctx, bank, i);

      case "grp.mute": {
        // Same pattern as geq.levels: "grp.mute*2" binds mute index 2 on whatever channel the
        // binding is applied to.
        int i = Integer.parseInt(tok.nextToken());
        return (ctx, bank, ignore) -> grpMute(i, ctx, bank, ignore);
      }
      case "grp.dca": {
        int i = Integer.parseInt(tok.nextToken());
        return (ctx, bank, ignore) -> grpDca(i, ctx, bank, ignore);
      }

      case "cfg.in.src": return (ctx, bank, i) -> cfgInSrc(ctx, bank, i);

      case "preamp.trim": return (ctx, bank, i) -> preampTrim(ctx, bank, i);
      case "mix.stOn": return (ctx, bank, i) -> mixStOn(ctx, bank, i);
      case "mix.sends": {
        // The send id comes first, as in "mix.sends*5*pan". The tokens after it are left on the
        // tokenizer for buildSendParam.
        int sid = Integer.parseInt(tok.nextToken());
        return buildSendParam(tok, sid);
      }

      // These two cases return binding objects rather than lambdas. gate.hold reads the dynamics
      // makeup property, and dyn.knee reads its gain.
      case "gate.hold": return new GateHoldBinding(this);

      case "dyn.knee": return new DynamicsGainBinding(this);

      default: return super.resolveKey(key, tok);
    }
  }

  /**
   * Each helper returns null when the channel lacks the sub-object, so a channel without a GEQ
   * resolves to no property instead of throwing.
   */
  private static Property<?> geqOn(ProcessContext ctx, Channel bank, int ignore) {
    return (bank.levels == null) ? null : bank.levels.enabled;
  }

  private static Property<?> solo(ProcessContext ctx, Channel bank, int ignore) {
    return bank.solo;
  }

  /**
   * Null when the GEQ or its level array is absent, or when i is at or past the array length. For
   * example, i = 28 on a 28-entry array gives null.
   */
  private static Property<?> geqLevel(int i, ProcessContext ctx, Channel bank, int ignore) {
    Property<?>[] levels = (bank.levels == null) ? null : bank.levels.values;
    return (null != levels && i < levels.length)
      ? levels[i]
      : null
    ;
  }

  private static Property<?> delayOn(ProcessContext ctx, Channel bank, int ignore) {
    return (bank.settings == null) ? null : bank.settings.enabled;
  }

  private static Property<?> delayTime(ProcessContext ctx, Channel bank, int ignore) {
    return (bank.settings == null) ? null : bank.settings.time;
  }

  /**
   * The dca and mute lookups follow the same null and length rule as geqLevel.
   */
  private static Property<?> grpDca(int i, ProcessContext ctx, Channel bank, int ignore) {
    Property<?>[] groups = (bank.source == null) ? null : bank.source.getDcaMuteStates();
    return (null != groups && i < groups.length)
      ? groups[i]
      : null
      ;
  }

  private static Property<?> grpMute(int i, ProcessContext ctx, Channel bank, int ignore) {
    Property<?>[] groups = (bank.source == null) ? null : bank.source.getMuteStates();
    return (null != groups && i < groups.length)
      ? groups[i]
      : null
    ;
  }

  private static Property<?> cfgInSrc(ProcessContext ctx, Channel bank, int ignore) {
    return (bank.config == null) ? null : bank.config.getSourceAdapter();
  }

  private static Property<?> preampTrim(ProcessContext ctx, Channel bank, int ignore) {
    return (bank.routing == null) ? null : bank.routing.trim;
  }

  private static Property<?> mixStOn(ProcessContext ctx, Channel bank, int ignore) {
    return (bank.mix == null) ? null : bank.mix.stereo;
  }

  /**
   * Channel-specific send keys. tap and pan bind to the send chosen by sendId, and any other key
   * goes to the base factory.
   */
  @Override
  final Binding buildSendParamKind(String key, StringTokenizer tok, int sendId) {
    switch (key) {
      case "tap": return new TapBinding(this, sendId);
      case "pan": return new PanBinding(this, sendId);
      default: return super.buildSendParamKind(key, tok, sendId);
    }
  }

  /**
   * Adds solo, GEQ, delay and group nodes to the base tree. Keep the node keys in step with the
   * key strings in resolveKey, e.g. "geq" and "levels" beside "geq.levels".
   */
  @Override
  public final Group getRoot() {
    Group superTree = super.getRoot();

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

    superTree.addChild(solo);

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

    Group geqOn = new Group();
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

    Group geqLevels = new Group();
    // Option values are zero-based and labels one-based: value 0 shows as "1" and value 27 as
    // "28". The 28 entries do not bound the index; geqLevel checks the channel's actual array.
    geqLevels.addItem(new ParamOption(0, "1", false));
    geqLevels.addItem(new ParamOption(1, "2", false));
    geqLevels.addItem(new ParamOption(2, "3", false));
    geqLevels.addItem(new ParamOption(3, "4", false));
    geqLevels.addItem(new ParamOption(4, "5", false));
    geqLevels.addItem(new ParamOption(5, "6", false));
    geqLevels.addItem(new ParamOption(6, "7", false));
    geqLevels.addItem(new ParamOption(7, "8", false));
    geqLevels.addItem(new ParamOption(8, "9", false));
    geqLevels.addItem(new ParamOption(9, "10", false));
    geqLevels.addItem(new ParamOption(10, "11", false));
    geqLevels.addItem(new ParamOption(11, "12", false));
    geqLevels.addItem(new ParamOption(12, "13", false));
    geqLevels.addItem(new ParamOption(13, "14", false));
    geqLevels.addItem(new ParamOption(14, "15", false));
    geqLevels.addItem(new ParamOption(15, "16", false));
    geqLevels.addItem(new ParamOption(16, "17", false));
    geqLevels.addItem(new ParamOption(17, "18", false));
    geqLevels.addItem(new ParamOption(18, "19", false));
    geqLevels.addItem(new ParamOption(19, "20", false));
    geqLevels.addItem(new ParamOption(20, "21", false));
    geqLevels.addItem(new ParamOption(21, "22", false));
    geqLevels.addItem(new ParamOption(22, "23", false));
    geqLevels.addItem(new ParamOption(23, "24", false));
    geqLevels.addItem(new ParamOption(24, "25", false));
    geqLevels.addItem(new ParamOption(25, "26", false));
    geqLevels.addItem(new ParamOption(26, "27", false));
    geqLevels.addItem(new ParamOption(27, "28", false));

    geqLevels.name = "levels";
    geqLevels.label = "Levels";
    geqLevels.flagC = true;
    geqLevels.start = Integer.MAX_VALUE;
    geqLevels.end = 0;
    geqLevels.flagF = false;
    geqLevels.key = "";
    geqLevels.flagH = false;
    geqLevels.flagK = false;
    geqLevels.leaf = true;
    geqLevels.count = 2;

    geq.addChild(geqLevels);

    superTree.addChild(geq);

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

    superTree.addChild(delay);

    Group groups = new Group();
    groups.name = "grp";
    groups.label = "Groups";
    groups.flagC = true;
    groups.start = Integer.MAX_VALUE;
    groups.end = 2;
    groups.flagF = false;
    groups.key = "";
    groups.flagH = false;
    groups.flagK = false;
    groups.leaf = false;

    Group dcas = new Group();
    // Eight DCA slots, values 0 to 7 labelled 1 to 8. grpDca still returns null past the channel's
    // own array.
    dcas.addItem(new ParamOption(0, "1", false));
    dcas.addItem(new ParamOption(1, "2", false));
    dcas.addItem(new ParamOption(2, "3", false));
    dcas.addItem(new ParamOption(3, "4", false));
    dcas.addItem(new ParamOption(4, "5", false));
    dcas.addItem(new ParamOption(5, "6", false));
    dcas.addItem(new ParamOption(6, "7", false));
    dcas.addItem(new ParamOption(7, "8", false));

    dcas.name = "dca";
    dcas.label = "DCA";
    dcas.flagC = true;
    dcas.start = Integer.MAX_VALUE;
    dcas.end = 0;
    dcas.flagF = false;
    dcas.key = "";
    dcas.flagH = false;
    dcas.flagK = false;
    dcas.leaf = true;
    dcas.count = 1;

    groups.addChild(dcas);

    Group mutes = new Group();
    // Eight mute slots, numbered like the DCA slots above.
    mutes.addItem(new ParamOption(0, "1", false));
    mutes.addItem(new ParamOption(1, "2", false));
    mutes.addItem(new ParamOption(2, "3", false));
    mutes.addItem(new ParamOption(3, "4", false));
    mutes.addItem(new ParamOption(4, "5", false));
    mutes.addItem(new ParamOption(5, "6", false));
    mutes.addItem(new ParamOption(6, "7", false));
    mutes.addItem(new ParamOption(7, "8", false));

    mutes.name = "mute";
    mutes.label = "Mute";
    mutes.flagC = true;
    mutes.start = Integer.MAX_VALUE;
    mutes.end = 0;
    mutes.flagF = false;
    mutes.key = "";
    mutes.flagH = false;
    mutes.flagK = false;
    mutes.leaf = true;
    mutes.count = 1;

    groups.addChild(mutes);

    superTree.addChild(groups);

    return superTree;
  }

  @Override
  final Group configGroup() {
    // The base group object is reused, but its contents are cleared, and every field is then set
    // here.
    Group superTree = super.configGroup();

    // The children are cleared before any addChild, so only the nodes added below remain.
    superTree.children.clear();
    superTree.name = "cfg";
    superTree.label = "Config";
    superTree.flagC = true;
    superTree.start = Integer.MAX_VALUE;
    superTree.end = 2;
    superTree.flagF = false;
    superTree.key = "";
    superTree.flagH = false;
    superTree.flagK = false;
    superTree.leaf = false;

    Group inSrc = new Group();
    inSrc.name = "in.src";
    inSrc.label = "Signal sources";
    // Unlike every other node built here, the signal-source node is not selectable.
    inSrc.flagC = false;
    inSrc.start = Integer.MAX_VALUE;
    inSrc.end = 0;
    inSrc.flagF = false;
    inSrc.key = "";
    inSrc.flagH = false;
    inSrc.flagK = false;
    inSrc.leaf = true;
    inSrc.count = 4;

    superTree.addChild(inSrc);

    return superTree;
  }

  @Override
  final Group preampGroup() {
    Group superTree = super.preampGroup();

    superTree.children.clear();
    superTree.name = "preamp";
    superTree.label = "Preamp";
    superTree.flagC = true;
    superTree.start = Integer.MAX_VALUE;
    superTree.end = 2;
    superTree.flagF = false;
    superTree.key = "";
    superTree.flagH = false;
    superTree.flagK = false;
    superTree.leaf = false;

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

    superTree.addChild(trim);
    return superTree;
  }

  @Override
  final Group filterGroup() {
    Group superTree = super.filterGroup();

    // Cleared first and then given a single option, value 0 labelled "1", so the option is not
    // wiped.
    superTree.children.clear();
    superTree.addItem(new ParamOption(0, "1", false));

    superTree.name = "filter";
    superTree.label = "Filter (HPF/LPF)";
    superTree.flagC = true;
    superTree.start = Integer.MAX_VALUE;
    superTree.end = 0;
    superTree.flagF = false;
    superTree.key = "";
    superTree.flagH = false;
    superTree.flagK = false;
    superTree.leaf = false;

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

    superTree.addChild(freq);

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

    superTree.addChild(on);

    return superTree;
  }

  @Override
  final Group dynGroup() {
    // Holds the single leaf "knee", which resolveKey binds through DynamicsGainBinding.
    Group superTree = super.dynGroup();

    superTree.children.clear();
    superTree.name = "dyn";
    superTree.label = "Dynamics";
    superTree.flagC = true;
    superTree.start = Integer.MAX_VALUE;
    superTree.end = 5;
    superTree.flagF = false;
    superTree.key = "";
    superTree.flagH = false;
    superTree.flagK = false;
    superTree.leaf = false;

    Group knee = new Group();
    knee.name = "knee";
    knee.label = "On/Off";
    knee.flagC = true;
    knee.start = Integer.MAX_VALUE;
    knee.end = 0;
    knee.flagF = false;
    knee.key = "";
    knee.flagH = false;
    knee.flagK = false;
    knee.leaf = true;
    knee.count = 2;

    superTree.addChild(knee);

    return superTree;
  }

  @Override
  final Group gateGroup() {
    // The "hold" leaf is what resolveKey binds through GateHoldBinding. "range" has no case in
    // this class's resolveKey.
    Group superTree = super.gateGroup();

    superTree.children.clear();
    superTree.name = "gate";
    superTree.label = "Gate";
    superTree.flagC = true;
    superTree.start = Integer.MAX_VALUE;
    superTree.end = 3;
    superTree.flagF = false;
    superTree.key = "";
    superTree.flagH = false;
    superTree.flagK = false;
    superTree.leaf = false;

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

    superTree.addChild(hold);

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

    superTree.addChild(range);

    return superTree;
  }

  @Override
  final Group mixGroup() {
    // stOn matches the "mix.stOn" key. The sends node lists 28 send indices, each with lvl, on,
    // pan and tap leaves.
    Group superTree = super.mixGroup();

    superTree.children.clear();
    superTree.name = "mix";
    superTree.label = "Main";
    superTree.flagC = true;
    superTree.start = Integer.MAX_VALUE;
    superTree.end = 6;
    superTree.flagF = false;
    superTree.key = "";
    superTree.flagH = false;
    superTree.flagK = false;
    superTree.leaf = false;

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

    superTree.addChild(stOn);

    Group sends = new Group();
    // Send options run from value 0 to 27 and are labelled 1 to 28.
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

    Group send = new Group();
    send.name = "lvl";
    send.label = "Level";
    send.flagC = true;
    send.start = Integer.MAX_VALUE;
    send.end = 0;
    send.flagF = false;
    send.key = "";
    send.flagH = false;
    send.flagK = false;
    send.leaf = true;
    send.count = 2;

    sends.addChild(send);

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

    Group sendPan = new Group();
    sendPan.name = "pan";
    sendPan.label = "Pan";
    sendPan.flagC = true;
    sendPan.start = Integer.MAX_VALUE;
    sendPan.end = 0;
    sendPan.flagF = false;
    sendPan.key = "";
    sendPan.flagH = false;
    sendPan.flagK = false;
    sendPan.leaf = true;
    sendPan.count = 2;

    sends.addChild(sendPan);

    Group sendTap = new Group();
    sendTap.name = "tap";
    sendTap.label = "Tap";
    sendTap.flagC = true;
    sendTap.start = Integer.MAX_VALUE;
    sendTap.end = 0;
    sendTap.flagF = false;
    sendTap.key = "";
    sendTap.flagH = false;
    sendTap.flagK = false;
    sendTap.leaf = true;
    sendTap.count = 4;

    sends.addChild(sendTap);

    superTree.addChild(sends);

    return superTree;
  }

  @Override
  final Group peqGroup() {
    // Like the other groups, the base EQ group is cleared and rebuilt with a bands node and its
    // four leaves.
    Group superTree = super.peqGroup();

    superTree.children.clear();
    superTree.name = "peq";
    superTree.label = "PEQ";
    superTree.flagC = true;
    superTree.start = Integer.MAX_VALUE;
    superTree.end = 4;
    superTree.flagF = false;
    superTree.key = "";
    superTree.flagH = false;
    superTree.flagK = false;
    superTree.leaf = false;

    Group bands = new Group();
    bands.addItem(new ParamOption(0, "1", false));
    bands.addItem(new ParamOption(1, "2", false));
    bands.addItem(new ParamOption(2, "3", false));
    bands.addItem(new ParamOption(3, "4", false));
    // This is the only option with a true last argument. Its value, -1, lies outside the band
    // indices 0 to 3.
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

    superTree.addChild(bands);

    return superTree;
  }

}
