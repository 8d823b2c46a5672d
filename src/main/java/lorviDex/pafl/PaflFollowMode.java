/*
 * Supplies the full and short display names of the PAFL follow mode.
 */
package lorviDex.pafl;

import lorviDex.modes.Mode;

public final class PaflFollowMode extends Mode {
   @Override
   public final String getName() {
      return "PAFL follow";
   }

   @Override
   public final String getShortName() {
      return "PAFL";
   }
}
