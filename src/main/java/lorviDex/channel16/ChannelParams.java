/*
 * Maps control paths to properties of a Channel and builds the matching control tree. resolveName
 * splits a path on '*', and resolveKey switches on the first token. Where a key needs a group or
 * band number, it reads it from the next token and captures it in a Binding lambda; when that
 * lambda is later called with a context, channel and index, it returns a Property or null. Keys
 * not listed fall through to StripParamFactory. getRoot and the group overrides start from the
 * base tree or group, replace its options, and add Group nodes whose names and option lists mirror
 * those keys.
 */
package lorviDex.channel16;

import lorviDex.control.Binding;
import lorviDex.channel2.Channel;
import lorviDex.host.ChannelHost;
import lorviDex.process.ProcessContext;
import lorviDex.property.Property;
import lorviDex.tree.Group;
import lorviDex.tree.ParamOption;
import java.util.StringTokenizer;

/**
 * Channel parameter factory: routes control paths to channel properties.
 *
 * Adds geq, delay, grp (DCA/mute), link, solo groups to the base tree.
 */
public final class ChannelParams extends StripParamFactory {

   /**
    * Passes the host straight to StripParamFactory; this class declares no fields of its own.
    */
   public ChannelParams(ChannelHost host) {
      super(host);
   }

   /**
    * Null or empty names resolve to null before any tokenizing. Otherwise a path such as
    * 'grp.dca*2' gives key 'grp.dca', with '2' still left in the tokenizer for resolveKey to read.
    */
   @Override
   public final Binding resolveName(String pName) {
      if ((pName == null) || pName.isEmpty())
         return null;

      // '*' is the only delimiter, so the dots stay inside the key. The same tokenizer goes to
      // resolveKey so that a case can consume the tokens after the key.
      StringTokenizer stk = new StringTokenizer(pName, "*");

      return resolveKey(stk.nextToken(), stk);
   }

   /**
    * The returned Binding does no lookup until it is called; only the number parsing in the
    * indexed cases happens now. Unlisted keys go to the base class with the same, partly consumed
    * tokenizer.
    */
   @Override
   final Binding resolveKey(String pKey, StringTokenizer pStk) {
      switch (pKey) {
         case "cfg.in.src":
            // The lambdas ignore nothing at resolve time: each one reads the channel passed on
            // each call, so a later change to a channel's sub-objects is seen on the next call.
            return (pContext, pChannel, pIndex) -> inSrcSignal(pContext, pChannel, pIndex);
         case "geq.on":
            return (pContext, pChannel, pIndex) -> geqOn(pContext, pChannel, pIndex);
         case "geq.levels": {
            // The band number is parsed once, here, and captured. 'geq.levels*5' always binds band
            // 5, and a missing or non-numeric token fails now, with NoSuchElementException or
            // NumberFormatException, rather than on every call.
            final int tBandIndex = Integer.parseInt(pStk.nextToken());

            return (pContext, pChannel, pIndex) -> geqLevel(tBandIndex, pContext, pChannel, pIndex);
         }
         case "delay.on":
            return (pContext, pChannel, pIndex) -> delayOn(pContext, pChannel, pIndex);
         case "delay.time":
            return (pContext, pChannel, pIndex) -> delayTime(pContext, pChannel, pIndex);
         case "grp.dca": {
            // Same pattern as the band index: 'grp.dca*0' binds element 0 of the array that
            // dcaGroup reads from the channel source.
            final int tDcaIndex = Integer.parseInt(pStk.nextToken());

            return (pContext, pChannel, pIndex) -> dcaGroup(tDcaIndex, pContext, pChannel, pIndex);
         }
         case "grp.mute": {
            // 'grp.mute*3' binds element 3 of getMuteStates(), which muteGroup reads afresh on
            // each call.
            final int tMuteIndex = Integer.parseInt(pStk.nextToken());

            return (pContext, pChannel, pIndex) -> muteGroup(tMuteIndex, pContext, pChannel, pIndex);
         }
         case "link.linked":
            // link.linked goes through info.getActive(), a method call made each time the binding
            // runs, not a stored field read.
            return (pContext, pChannel, pIndex) -> linkLinked(pContext, pChannel, pIndex);
         case "solo":
            return (pContext, pChannel, pIndex) -> solo(pContext, pChannel, pIndex);
         case "mix.stOn":
            return (pContext, pChannel, pIndex) -> mixStereoOn(pContext, pChannel, pIndex);
         case "preamp.trim":
            return (pContext, pChannel, pIndex) -> preampTrim(pContext, pChannel, pIndex);
         case "gate.hold":
            // Unlike the other cases, gate.hold and dyn.knee return Binding subclasses that pick
            // their property from DynamicsSettings; each is given this factory as its owner.
            return new HoldParam(this);
         case "dyn.knee":
            return new KneeParam(this);
         default:
            return super.resolveKey(pKey, pStk);
      }
   }

   /**
    * Each getter below that has a guard returns null when the channel sub-object it reads is null.
    * A channel that lacks that section then yields an unbound control instead of a
    * NullPointerException.
    */
   private static Property inSrcSignal(ProcessContext pContext, Channel pChannel, int pIndex) {
      if (pChannel.config == null)
         return null;

      return pChannel.config.getSourceAdapter();
   }

   /**
    * Both delay keys read from pChannel.settings, so one null check covers delay.on and
    * delay.time.
    */
   private static Property delayOn(ProcessContext pContext, Channel pChannel, int pIndex){
      if (pChannel.settings == null)
         return null;

      return pChannel.settings.enabled;
   }

   private static Property delayTime(ProcessContext pContext, Channel pChannel, int pIndex){
      if (pChannel.settings == null)
         return null;

      return pChannel.settings.time;

   }

   /**
    * geq.on and geq.levels share pChannel.levels; when it is null, both the switch and every band
    * resolve to null.
    */
   private static Property geqOn(ProcessContext pContext, Channel pChannel, int pIndex){
      if (pChannel.levels == null)
         return null;

      return pChannel.levels.enabled;
   }

   private static Property linkLinked(ProcessContext pContext, Channel pChannel, int pIndex) {
      if (pChannel.info == null)
         return null;

      return pChannel.info.getActive();
   }

   private static Property mixStereoOn(ProcessContext pContext, Channel pChannel, int pIndex) {
      if (pChannel.mix == null)
         return null;

      return pChannel.mix.stereo;
   }

   private static Property preampTrim(ProcessContext pContext, Channel pChannel, int pIndex) {
      if (pChannel.routing == null)
         return null;

      return pChannel.routing.trim;
   }

   /**
    * solo has no null guard because it reads a field directly on pChannel. Like every getter here,
    * it needs pChannel itself to be non-null.
    */
   private static Property solo(ProcessContext pContext, Channel pChannel, int pIndex) {
      return pChannel.enabled;
   }

   /**
    * Returns levels.values[pBandIndex], or null when levels or values is null or the index is past
    * the end. With a 10-element array, band 9 gives the last element and band 10 gives null.
    */
   private static Property geqLevel(int pBandIndex, ProcessContext pContext, Channel pChannel, int pIndex) {
      Property[] tBands;

      if (pChannel.levels == null) {
         tBands = null;
      } else {
         tBands = pChannel.levels.values;
      }

      if ((tBands == null) || (pBandIndex >= tBands.length))
         return null;

      return tBands[pBandIndex];
   }

   /**
    * Reads getDcaMuteStates() from the channel source on each call, with the same null and
    * upper-bound checks as geqLevel. For example, index 6 against a 6-element array returns null.
    */
   private static Property dcaGroup(int pGroupIndex, ProcessContext pContext, Channel pChannel, int pIndex) {
      Property[] tGroups;

      if (pChannel.source == null) {
         tGroups = null;
      } else {
         tGroups = pChannel.source.getDcaMuteStates();
      }

      if ((tGroups == null) || (pGroupIndex >= tGroups.length))
         return null;

      return tGroups[pGroupIndex];
   }

   /**
    * Matches dcaGroup except that it reads getMuteStates(); both depend on the same
    * pChannel.source null check.
    */
   private static Property muteGroup(int pGroupIndex, ProcessContext pContext, Channel pChannel, int pIndex) {
      Property[] tGroups;

      if (pChannel.source == null) {
         tGroups = null;
      } else {
         tGroups = pChannel.source.getMuteStates();
      }

      if ((tGroups == null) || (pGroupIndex >= tGroups.length))
         return null;

      return tGroups[pGroupIndex];
   }

   // ========================================================================
   //  Control tree -- additions to the base tree
   // ========================================================================

   @Override
   public final Group getRoot() {
      // Starts from the base tree and appends five groups after its existing children, in this
      // order: solo, geq, delay, grp, link. Each call builds fresh Group objects.
      final Group rGroup = super.getRoot();

      Group grpSolo = new Group();
      // Each node sets flagC, start, end, flagF, key, flagH, flagK and leaf explicitly. Among the
      // nodes built in getRoot, only name, label, end, leaf and count vary.
      grpSolo.name = "solo"; grpSolo.label = "Solo";
      grpSolo.flagC = true; grpSolo.start = Integer.MAX_VALUE; grpSolo.end = 2;
      grpSolo.flagF = false; grpSolo.key = ""; grpSolo.flagH = false; grpSolo.flagK = false;
      // solo is a leaf directly under the root, matching resolveKey's plain 'solo' case, which
      // reads no extra token.
      grpSolo.leaf = true; grpSolo.count = 1;
      rGroup.addChild(grpSolo);

      Group grpGeq = new Group();
      grpGeq.name = "geq"; grpGeq.label = "GEQ";
      grpGeq.flagC = true; grpGeq.start = Integer.MAX_VALUE; grpGeq.end = 4;
      grpGeq.flagF = false; grpGeq.key = ""; grpGeq.flagH = false; grpGeq.flagK = false;
      grpGeq.leaf = false;
      {
         // The parent name 'geq' and child name 'on' line up with the 'geq.on' key, so renaming
         // either side breaks the pairing.
         Group on = new Group(); on.name = "on"; on.label = "On";
         on.flagC = true; on.start = Integer.MAX_VALUE; on.end = 0;
         on.flagF = false; on.key = ""; on.flagH = false; on.flagK = false;
         on.leaf = true; on.count = 1; grpGeq.addChild(on);

         // Options pair a zero-based value with a one-based label, for example value 4 labelled
         // '5'. The geq.levels case takes a zero-based band index, and geqLevel returns null for
         // any index at or past levels.values.length, whatever this list holds.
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
         levels.addItem(new ParamOption(30, "31", false));
         levels.name = "levels"; levels.label = "Levels";
         levels.flagC = true; levels.start = Integer.MAX_VALUE; levels.end = 0;
         levels.flagF = false; levels.key = ""; levels.flagH = false; levels.flagK = false;
         // levels is a leaf that still carries options, unlike its parent geq, which is a branch
         // with none.
         levels.leaf = true; levels.count = 2; grpGeq.addChild(levels);
      }
      rGroup.addChild(grpGeq);

      // The children 'on' and 'time' line up with the 'delay.on' and 'delay.time' keys, both read
      // from pChannel.settings.
      Group grpDelay = new Group();
      grpDelay.name = "delay"; grpDelay.label = "Delay";
      grpDelay.flagC = true; grpDelay.start = Integer.MAX_VALUE; grpDelay.end = 2;
      grpDelay.flagF = false; grpDelay.key = ""; grpDelay.flagH = false; grpDelay.flagK = false;
      grpDelay.leaf = false;
      {
         Group on = new Group(); on.name = "on"; on.label = "On";
         on.flagC = true; on.start = Integer.MAX_VALUE; on.end = 0;
         on.flagF = false; on.key = ""; on.flagH = false; on.flagK = false;
         on.leaf = true; on.count = 1; grpDelay.addChild(on);
         Group time = new Group(); time.name = "time"; time.label = "Time";
         time.flagC = true; time.start = Integer.MAX_VALUE; time.end = 0;
         time.flagF = false; time.key = ""; time.flagH = false; time.flagK = false;
         time.leaf = true; time.count = 2; grpDelay.addChild(time);
      }
      rGroup.addChild(grpDelay);

      // grp holds two leaves that carry options, dca and mute, each with six options valued 0 to
      // 5. The matching 'grp.dca' and 'grp.mute' indices are bounded at run time by the length of
      // the source's state arrays, not by this list.
      Group grpGrp = new Group();
      grpGrp.name = "grp"; grpGrp.label = "Groups";
      grpGrp.flagC = true; grpGrp.start = Integer.MAX_VALUE; grpGrp.end = 2;
      grpGrp.flagF = false; grpGrp.key = ""; grpGrp.flagH = false; grpGrp.flagK = false;
      grpGrp.leaf = false;
      {
         Group dca = new Group();
         dca.addItem(new ParamOption(0, "1", false));
         dca.addItem(new ParamOption(1, "2", false));
         dca.addItem(new ParamOption(2, "3", false));
         dca.addItem(new ParamOption(3, "4", false));
         dca.addItem(new ParamOption(4, "5", false));
         dca.addItem(new ParamOption(5, "6", false));
         dca.name = "dca"; dca.label = "DCA";
         dca.flagC = true; dca.start = Integer.MAX_VALUE; dca.end = 0;
         dca.flagF = false; dca.key = ""; dca.flagH = false; dca.flagK = false;
         dca.leaf = true; dca.count = 1; grpGrp.addChild(dca);

         Group mute = new Group();
         mute.addItem(new ParamOption(0, "1", false));
         mute.addItem(new ParamOption(1, "2", false));
         mute.addItem(new ParamOption(2, "3", false));
         mute.addItem(new ParamOption(3, "4", false));
         mute.addItem(new ParamOption(4, "5", false));
         mute.addItem(new ParamOption(5, "6", false));
         mute.name = "mute"; mute.label = "Mute";
         mute.flagC = true; mute.start = Integer.MAX_VALUE; mute.end = 0;
         mute.flagF = false; mute.key = ""; mute.flagH = false; mute.flagK = false;
         mute.leaf = true; mute.count = 1; grpGrp.addChild(mute);
      }
      rGroup.addChild(grpGrp);

      Group grpLink = new Group();
      grpLink.name = "link"; grpLink.label = "Link";
      grpLink.flagC = true; grpLink.start = Integer.MAX_VALUE; grpLink.end = 2;
      grpLink.flagF = false; grpLink.key = ""; grpLink.flagH = false; grpLink.flagK = false;
      grpLink.leaf = false;
      {
         // The leaf keeps the name 'linked' for the 'link.linked' key, while its label reads
         // 'Enable'.
         Group linked = new Group(); linked.name = "linked"; linked.label = "Enable";
         linked.flagC = true; linked.start = Integer.MAX_VALUE; linked.end = 0;
         linked.flagF = false; linked.key = ""; linked.flagH = false; linked.flagK = false;
         linked.leaf = true; linked.count = 1; grpLink.addChild(linked);
      }
      rGroup.addChild(grpLink);

      return rGroup;
   }

   // -- Overrides of the base groups, rebuilt for this channel type --

   @Override
   final Group configGroup() {
      // Each override below follows the same steps: take the base group, clear its options, reset
      // every field, then add this channel type's children. The child name 'in.src' lines up with
      // the 'cfg.in.src' key.
      final Group rGroup = super.configGroup();
      rGroup.clearItems();
      rGroup.name = "cfg"; rGroup.label = "Config";
      rGroup.flagC = true; rGroup.start = Integer.MAX_VALUE; rGroup.end = 2;
      rGroup.flagF = false; rGroup.key = ""; rGroup.flagH = false; rGroup.flagK = false;
      rGroup.leaf = false;
      {
         Group inSrc = new Group();
         inSrc.name = "in.src"; inSrc.label = "Signal sources";
         // inSrc is the only node in this class with flagC false. Its count of 4 is shared only
         // with the PEQ 'type' leaf.
         inSrc.flagC = false; inSrc.start = Integer.MAX_VALUE; inSrc.end = 0;
         inSrc.flagF = false; inSrc.key = ""; inSrc.flagH = false; inSrc.flagK = false;
         inSrc.leaf = true; inSrc.count = 4; rGroup.addChild(inSrc);
      }
      return rGroup;
   }

   @Override
   final Group preampGroup() {
      // preamp keeps only a trim leaf, matching the 'preamp.trim' key, which reads
      // pChannel.routing.trim.
      final Group rGroup = super.preampGroup();
      rGroup.clearItems();
      rGroup.name = "preamp"; rGroup.label = "Preamp";
      rGroup.flagC = true; rGroup.start = Integer.MAX_VALUE; rGroup.end = 2;
      rGroup.flagF = false; rGroup.key = ""; rGroup.flagH = false; rGroup.flagK = false;
      rGroup.leaf = false;
      {
         Group trim = new Group();
         trim.name = "trim"; trim.label = "Trim";
         trim.flagC = true; trim.start = Integer.MAX_VALUE; trim.end = 0;
         trim.flagF = false; trim.key = ""; trim.flagH = false; trim.flagK = false;
         trim.leaf = true; trim.count = 2; rGroup.addChild(trim);
      }
      return rGroup;
   }

   @Override
   final Group filterGroup() {
      final Group rGroup = super.filterGroup();
      rGroup.clearItems();
      // After clearItems, filter gets exactly one option, valued 0 and labelled '1', and is a
      // branch holding freq and on leaves.
      rGroup.addItem(new ParamOption(0, "1", false));
      rGroup.name = "filter"; rGroup.label = "Filter (HPF/LPF)";
      rGroup.flagC = true; rGroup.start = Integer.MAX_VALUE; rGroup.end = 0;
      rGroup.flagF = false; rGroup.key = ""; rGroup.flagH = false; rGroup.flagK = false;
      rGroup.leaf = false;
      {
         Group freq = new Group();
         freq.name = "freq"; freq.label = "Freq";
         freq.flagC = true; freq.start = Integer.MAX_VALUE; freq.end = 0;
         freq.flagF = false; freq.key = ""; freq.flagH = false; freq.flagK = false;
         freq.leaf = true; freq.count = 2; rGroup.addChild(freq);
         Group on = new Group();
         on.name = "on"; on.label = "On";
         on.flagC = true; on.start = Integer.MAX_VALUE; on.end = 0;
         on.flagF = false; on.key = ""; on.flagH = false; on.flagK = false;
         on.leaf = true; on.count = 1; rGroup.addChild(on);
      }
      return rGroup;
   }

   @Override
   final Group dynGroup() {
      // dyn is rebuilt with the single child knee, served by KneeParam through the 'dyn.knee'
      // case.
      final Group rGroup = super.dynGroup();
      rGroup.clearItems();
      rGroup.name = "dyn"; rGroup.label = "Dynamics";
      rGroup.flagC = true; rGroup.start = Integer.MAX_VALUE; rGroup.end = 5;
      rGroup.flagF = false; rGroup.key = ""; rGroup.flagH = false; rGroup.flagK = false;
      rGroup.leaf = false;
      {
         Group knee = new Group();
         // Named "knee" to line up with the "dyn.knee" key served by KneeParam.
         knee.name = "knee"; knee.label = "Knee";
         knee.flagC = true; knee.start = Integer.MAX_VALUE; knee.end = 0;
         knee.flagF = false; knee.key = ""; knee.flagH = false; knee.flagK = false;
         knee.leaf = true; knee.count = 2; rGroup.addChild(knee);
      }
      return rGroup;
   }

   @Override
   final Group gateGroup() {
      // 'gate.hold' is handled in this class by HoldParam. Any other gate key, such as one for
      // range, reaches the default branch and StripParamFactory.resolveKey.
      final Group rGroup = super.gateGroup();
      rGroup.clearItems();
      rGroup.name = "gate"; rGroup.label = "Gate";
      rGroup.flagC = true; rGroup.start = Integer.MAX_VALUE; rGroup.end = 3;
      rGroup.flagF = false; rGroup.key = ""; rGroup.flagH = false; rGroup.flagK = false;
      rGroup.leaf = false;
      {
         Group hold = new Group();
         hold.name = "hold"; hold.label = "Hold";
         hold.flagC = true; hold.start = Integer.MAX_VALUE; hold.end = 0;
         hold.flagF = false; hold.key = ""; hold.flagH = false; hold.flagK = false;
         hold.leaf = true; hold.count = 2; rGroup.addChild(hold);
         Group range = new Group();
         range.name = "range"; range.label = "Range";
         range.flagC = true; range.start = Integer.MAX_VALUE; range.end = 0;
         range.flagF = false; range.key = ""; range.flagH = false; range.flagK = false;
         range.leaf = true; range.count = 2; rGroup.addChild(range);
      }
      return rGroup;
   }

   @Override
   final Group mixGroup() {
      final Group rGroup = super.mixGroup();
      rGroup.clearItems();
      // The group is labelled 'Main' but keeps the name 'mix', so the 'mix.stOn' key depends on
      // the name, not on the label.
      rGroup.name = "mix"; rGroup.label = "Main";
      rGroup.flagC = true; rGroup.start = Integer.MAX_VALUE; rGroup.end = 6;
      rGroup.flagF = false; rGroup.key = ""; rGroup.flagH = false; rGroup.flagK = false;
      rGroup.leaf = false;
      {
         Group stOn = new Group();
         stOn.name = "stOn"; stOn.label = "Stereo On";
         stOn.flagC = true; stOn.start = Integer.MAX_VALUE; stOn.end = 0;
         stOn.flagF = false; stOn.key = ""; stOn.flagH = false; stOn.flagK = false;
         stOn.leaf = true; stOn.count = 1; rGroup.addChild(stOn);

         // sends carries 18 options valued 0 to 17 with one-based labels and is itself a branch
         // holding lvl and on leaves. This root, mix, sends, leaf nesting is the deepest in the
         // class, matched only by peq bands.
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
         sends.name = "sends"; sends.label = "Sends";
         sends.flagC = true; sends.start = Integer.MAX_VALUE; sends.end = 5;
         sends.flagF = false; sends.key = ""; sends.flagH = false; sends.flagK = false;
         sends.leaf = false;
         {
            Group lvl = new Group();
            lvl.name = "lvl"; lvl.label = "Level";
            lvl.flagC = true; lvl.start = Integer.MAX_VALUE; lvl.end = 0;
            lvl.flagF = false; lvl.key = ""; lvl.flagH = false; lvl.flagK = false;
            lvl.leaf = true; lvl.count = 2; sends.addChild(lvl);
            Group on = new Group();
            on.name = "on"; on.label = "On";
            on.flagC = true; on.start = Integer.MAX_VALUE; on.end = 0;
            on.flagF = false; on.key = ""; on.flagH = false; on.flagK = false;
            on.leaf = true; on.count = 1; sends.addChild(on);
         }
         rGroup.addChild(sends);
      }
      return rGroup;
   }

   @Override
   final Group peqGroup() {
      final Group rGroup = super.peqGroup();
      rGroup.clearItems();
      rGroup.name = "peq"; rGroup.label = "PEQ";
      rGroup.flagC = true; rGroup.start = Integer.MAX_VALUE; rGroup.end = 4;
      rGroup.flagF = false; rGroup.key = ""; rGroup.flagH = false; rGroup.flagK = false;
      rGroup.leaf = false;
      {
         Group bands = new Group();
         bands.addItem(new ParamOption(0, "1", false));
         bands.addItem(new ParamOption(1, "2", false));
         bands.addItem(new ParamOption(2, "3", false));
         bands.addItem(new ParamOption(3, "4", false));
         // Besides the four numbered bands, this is the only option in the class with a negative
         // value and a true flag.
         bands.addItem(new ParamOption(-1, "Current band", true));
         bands.name = "bands"; bands.label = "Band";
         bands.flagC = true; bands.start = Integer.MAX_VALUE; bands.end = 0;
         bands.flagF = false; bands.key = ""; bands.flagH = false; bands.flagK = false;
         bands.leaf = false;
         {
            Group freq = new Group();
            freq.name = "freq"; freq.label = "Freq";
            freq.flagC = true; freq.start = Integer.MAX_VALUE; freq.end = 0;
            freq.flagF = false; freq.key = ""; freq.flagH = false; freq.flagK = false;
            freq.leaf = true; freq.count = 2; bands.addChild(freq);
            Group gain = new Group();
            gain.name = "gain"; gain.label = "Gain";
            gain.flagC = true; gain.start = Integer.MAX_VALUE; gain.end = 0;
            gain.flagF = false; gain.key = ""; gain.flagH = false; gain.flagK = false;
            gain.leaf = true; gain.count = 2; bands.addChild(gain);
            Group q = new Group();
            q.name = "q"; q.label = "Q";
            q.flagC = true; q.start = Integer.MAX_VALUE; q.end = 0;
            q.flagF = false; q.key = ""; q.flagH = false; q.flagK = false;
            q.leaf = true; q.count = 2; bands.addChild(q);
            // Named 'type' but labelled 'Mode'; any path to it depends on the name.
            Group type = new Group();
            type.name = "type"; type.label = "Mode";
            type.flagC = true; type.start = Integer.MAX_VALUE; type.end = 0;
            type.flagF = false; type.key = ""; type.flagH = false; type.flagK = false;
            type.leaf = true; type.count = 4; bands.addChild(type);
         }
         rGroup.addChild(bands);
      }
      return rGroup;
   }

}
