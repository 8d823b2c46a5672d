/*
 * Builds the list of layout rules for each channel range of a registry. A master list is declared
 * in a fixed order, with some sizes scaled by registry counts. Each range receives the subset
 * whose type list matches it, keeping that order. ChannelLayout uses these lists both to sum a
 * channel's block size and to find each rule's offset within it, so the order of the master list
 * determines every computed address.
 */
package lorviDex.channel6;

import lorviDex.channel2.ChannelRange;
import lorviDex.model.ChannelRegistry;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class ChannelRuleTable {
    /**
     * Keyed by range index, with one entry per range the registry returns.
     */
    private final Map<Integer, List<ChannelRule>> rules = new HashMap<>();

    public final List<ChannelRule> getRules(int type) {
      // Returns null for an index with no entry.
      return rules.get(type);
   }

   public ChannelRuleTable(ChannelRegistry registry) {
      List<ChannelRule> all = new ArrayList<>();
      all.add(new ChannelRule(0, 4, new int[]{0, 1}));
      all.add(new ChannelRule(1, 2, new int[]{0, 1, 3, 2}));
      all.add(new ChannelRule(22, 1, new int[]{0, 1}));
      all.add(new ChannelRule(21, 3, new int[]{4}));
      // The empty type list makes rule 2 apply to every range.
      all.add(new ChannelRule(2, 2, new int[0]));
      all.add(new ChannelRule(17, 2, new int[]{2}));
      all.add(new ChannelRule(14, 1, new int[]{0, 1, 3, 5, 6}));
      all.add(new ChannelRule(3, 1, new int[]{0, 1, 3, 5}));
      // Rule ids 1 and 6 each appear twice with disjoint range sets, so no range receives both
      // copies.
      all.add(new ChannelRule(1, 2, new int[]{5, 4, 6, 8}));
      all.add(new ChannelRule(4, 1, new int[]{0, 1, 5, 4}));
      all.add(new ChannelRule(5, 2, new int[]{0}));
      all.add(new ChannelRule(6, 3, new int[]{0}));
      all.add(new ChannelRule(7, 7, new int[]{0}));
      all.add(new ChannelRule(8, 8, new int[]{0, 1, 5, 4, 6}));
      all.add(new ChannelRule(19, 34, new int[]{4, 6}));
      all.add(new ChannelRule(6, 8, new int[]{4, 6}));
      all.add(new ChannelRule(9, 18, new int[]{0, 1, 3, 5, 4, 6}));
      all.add(new ChannelRule(20, 2, new int[]{4, 6}));
      // These sizes grow with registry counts, shifting the offset of every later rule.
      all.add(new ChannelRule(10, registry.fxSends.count * 3, new int[]{0, 1, 3}));
      all.add(new ChannelRule(15, registry.fxReturns.count * 2, new int[]{0, 1}));
      all.add(new ChannelRule(11, 6, new int[]{0, 1, 3, 5, 4, 2, 6}));
      all.add(new ChannelRule(12, 6, new int[]{0, 1, 3, 5, 8}));
      all.add(new ChannelRule(16, registry.matrices.count, new int[]{0, 1, 3}));
      all.add(new ChannelRule(13, registry.dcas.count, new int[]{0, 1, 3, 5, 4, 6}));
      // Size zero adds nothing to offsets; the rule only marks presence for hasRule.
      all.add(new ChannelRule(23, 0, new int[]{0, 1, 3, 2, 5, 4, 8}));

      for (ChannelRange range : registry.getRanges()) {
         List<ChannelRule> matching = new ArrayList<>();

         for (ChannelRule rule : all) {
            if (rule.matches(range)) {
               matching.add(rule);
            }
         }

         // A range matching no rule still gets an empty list, not null.
         rules.put(range.index, matching);
      }

   }
}
