/*
 * A layout rule: an id, the number of address entries it adds to a channel's block, and the range
 * indices it applies to, with matches deciding whether a given range uses it.
 */
package lorviDex.channel6;

import lorviDex.channel2.ChannelRange;

final class ChannelRule {
   public final int size;
   public final int type;
   public final int[] types;

   // An empty type list applies the rule to every channel range
   public final boolean matches(ChannelRange range) {
      if (this.types.length == 0) {
         return true;
      }
      for (int rangeType : this.types) {
         if (rangeType == range.index) {
            return true;
         }
      }

      return false;
   }

   /**
    * ChannelLayout adds size into offsets and queries type through hasRule and offsetOfRule.
    */
   ChannelRule(int type, int size, int... types) {
      this.size = size;
      this.type = type;
      this.types = types;
   }
}
