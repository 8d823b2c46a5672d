/*
 * Computes numeric parameter addresses for channels from a table of rules. selectType loads the
 * rules that apply to a channel range, and setLevel turns a channel index into a base offset. The
 * offset helpers then add each rule's position within that list. The current type, level, active
 * rules and base offset are mutable state shared by every builder holding this layout, so
 * selectType and then setLevel must run before any offset or rule query for a channel.
 */
package lorviDex.channel6;

import lorviDex.channel2.ChannelRange;
import lorviDex.model.ChannelRegistry;

import java.util.List;

public final class ChannelLayout {
   public final ChannelRegistry config;
   /**
    * Holds the rules of the selected type in table order; it is null until selectType has run.
    */
   private List<ChannelRule> activeRules;
   public ChannelRange currentType;
   public int currentLevel;
   /**
    * Start of the selected channel's block, set by setLevel.
    */
   public int baseOffset;
   private final ChannelRuleTable ruleTable;

   public final int offsetOf(ChannelRange range) {
      int offset;

      // Index 0 starts at 1. Every other handled index recurses into a fixed registry range and
      // adds that range's count, so offsets accumulate counts along a chain. Index 7 and unknown
      // indices return -1. For example, if config.inputs has index 0 and 32 channels, index 1
      // yields 1 + 32 = 33.
      switch(range.index) {
      case 0:
         return 1;
      case 1:
         offset = offsetOf(config.inputs);
         offset += config.inputs.count;
         break;
      case 2:
         offset = offsetOf(config.auxInputs);
         offset += config.auxInputs.count;
         break;
      case 3:
         offset = offsetOf(config.fxReturns);
         offset += config.fxReturns.count;
         break;
      case 4:
         offset = offsetOf(config.buses);
         offset += config.buses.count;
         break;
      case 5:
         offset = offsetOf(config.mains);
         offset += config.mains.count;
         break;
      case 6:
         offset = offsetOf(config.matrices);
         offset += config.matrices.count;
         break;
      case 7:
      default:
         return -1;
      case 8:
         offset = offsetOf(config.fxSends);
         offset += config.fxSends.count;
         break;
      }

      return offset;
   }

   private int computeOffset(int level) {
      return computeOffset(currentType, level);
   }

   final int spanOf(ChannelRange range) {
      int span;
      // Uses the same chaining as offsetOf but from a base of 23. Index 4 chains through matrices,
      // and indices 6, 7 and unknown ones return -1.
      switch(range.index) {
      case 0:
         return 23;
      case 1:
         span = spanOf(config.inputs);
         span += config.inputs.count;
         break;
      case 2:
         span = spanOf(config.auxInputs);
         span += config.auxInputs.count;
         break;
      case 3:
         span = spanOf(config.fxReturns);
         span += config.fxReturns.count;
         break;
      case 4:
         span = spanOf(config.matrices);
         span += config.matrices.count;
         break;
      case 5:
         span = spanOf(config.mains);
         span += config.mains.count;
         break;
      case 6:
      case 7:
      default:
         return -1;
      case 8:
         span = spanOf(config.fxSends);
         span += config.fxSends.count;
      }

      return span;
   }

   private int computeOffset(ChannelRange range, int level) {
      int offset;
      // A channel's base is the end of a preceding range (that range's own base at a level equal
      // to its count) plus level times this type's per-channel size. Index 3 adds a further 124.
      // For index 0 the per-channel size is 62, plus three per FX send, two per FX return, one per
      // matrix and one per DCA. With 4, 4, 6 and 8 of those it is 96, so level 2 starts at 2 * 96
      // + 1 = 193.
      switch(range.index) {
      case 0:
         return level * sumSizes(range.index) + 1;
      case 1:
         offset = computeOffset(config.inputs, config.inputs.count);
         offset += sumSizes(range.index) * level;
         break;
      case 2:
         offset = computeOffset(config.auxInputs, config.auxInputs.count);
         offset += sumSizes(range.index) * level;
         break;
      case 3:
         offset = computeOffset(config.fxReturns, config.fxReturns.count);
         offset += sumSizes(range.index) * level;
         offset += 124;
         break;
      case 4:
         offset = computeOffset(config.buses, config.buses.count);
         offset += sumSizes(range.index) * level;
         break;
      case 5:
         offset = computeOffset(config.mains, config.mains.count);
         offset += sumSizes(range.index) * level;
         break;
      case 6:
         offset = computeOffset(config.matrices, config.matrices.count);
         offset += sumSizes(range.index) * level;
         break;
      case 7:
      default:
         // Index 7 and unknown indices give Integer.MIN_VALUE as the base.
         return Integer.MIN_VALUE;
      case 8:
         offset = computeOffset(config.fxSends, config.fxSends.count);
         offset += sumSizes(range.index) * level;
      }

      return offset;
   }

   public final int getStartOffset() {
      // If rule 4 is absent from the active list, offsetOfRule returns -1 and this yields
      // baseOffset - 1.
      return baseOffset + offsetOfRule(4);
   }

   public final int getEndOffset() {
      return baseOffset + offsetOfRule(1) + 1;
   }

   public final int getSlotOffset(int slot) {
      // Slots count downward in steps of four from two past the start of rule 9: slot 3 is at +2
      // and slot 0 at +14.
      return baseOffset + offsetOfRule(9) + 2 + ((3 - slot) << 2);
   }

   public final int getPairOffset(int pair) {
      // Each pair takes three entries of rule 10, whose size is three per FX send.
      return baseOffset + offsetOfRule(10) + pair * 3;
   }

   public final int getIndexOffset(int index) {
      // Starts just past the last pair of rule 10 and steps by two. For types 0 and 1, rule 15
      // follows rule 10 directly, so this addresses rule 15's two-entry blocks, one per FX return.
      return getPairOffset(config.fxSends.count) + (index << 1);
   }

   private int sumSizes(int type) {
      // Sums the sizes of every rule for a type, giving one channel's block size. It reads the
      // table directly, not the active rules.
      int total = 0;

      for (ChannelRule rule : ruleTable.getRules(type)) {
         total += rule.size;
      }

      return total;
   }

   public final boolean hasRule(int type) {
      for (ChannelRule rule : activeRules) {
         if (rule.type == type) {
            return true;
         }
      }

      return false;
   }

   // Offset of the given rule within the active rules; -1 yields the total size
   public final int offsetOfRule(int type) {
      // Rules before the match are summed in list order. For type 0, rule 0 is at 0, rule 1 at 4
      // and rule 22 at 6. A type that is not in the list gives -1.
      int offset = 0;

      for (ChannelRule rule : activeRules) {
         if (rule.type == type) {
            return offset;
         }

         offset += rule.size;
      }

      if (type == -1) {
         return offset;
      }

      return -1;
   }

   public final void selectType(ChannelRange range) {
      currentType = range;
      // Every range from the registry gets a list, possibly empty, so the exception only fires for
      // an index the table never saw.
      activeRules = ruleTable.getRules(range.index);
      if (activeRules == null) {
         throw new RuntimeException("Type not impl: " + range.key);
      }
   }

   public final void setLevel(int level) {
      currentLevel = level;
      // computeOffset reads currentType, so selectType must have run first.
      baseOffset = computeOffset(level);
   }

   public ChannelLayout(ChannelRegistry config) {
      this.config = config;
      this.ruleTable = new ChannelRuleTable(config);
   }
}
