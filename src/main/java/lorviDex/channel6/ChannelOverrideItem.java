/*
 * Channel whose routes fall back to builder-supplied override bands. A set routing takes
 * precedence, then the override bands, then the default routes.
 */
package lorviDex.channel6;

import lorviDex.channel2.Channel;
import lorviDex.filter.FilterBand;

public final class ChannelOverrideItem
     extends Channel.SimpleChannel {
   /**
    * Set by ChannelStrip.configure when rule 6 applies and no routing exists; otherwise it stays
    * null.
    */
   FilterBand[] overrideItems;

   @Override
   public final FilterBand[] getRoutes() {
      FilterBand[] items;
      if (routing != null) {
         items = super.getRoutes();
      } else {
         items = overrideItems;
         if (items == null) {
            items = super.getRoutes();
         }
      }
      return items;
   }
}
