package lorviDex.effects2;

import lorviDex.drive.QuDriveAccessSection;
import lorviDex.filter.ParametricBand;
import lorviDex.filter.ParametricEq;
import lorviDex.property.BaseProperty;

/**
 * Parametric EQ of a channel of the 1.4 lanes (sq.SqEffect.createEngine, asked for by
 * MixerController.createEffect with the channel's builder). The code holds none of its band
 * parameters, so it has no bands and its switch is a local value.
 */
public class QuDriveEq extends ParametricEq {
   public QuDriveEq(QuDriveAccessSection page) {
      this.bands = new ParametricBand[0];
      this.eqEnabled = BaseProperty.of(Boolean.FALSE);
   }
}
