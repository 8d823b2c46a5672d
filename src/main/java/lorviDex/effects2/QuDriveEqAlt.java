package lorviDex.effects2;

import lorviDex.drive.QuDriveAccessSection;

/**
 * Parametric EQ of a channel of the 1.5 lanes (sq.SqEffectAlt.createEngine).
 */
public final class QuDriveEqAlt extends QuDriveEq {
   public QuDriveEqAlt(QuDriveAccessSection page) {
      super(page);
   }
}
