package lorviDex.dynamics;

import lorviDex.math.ArrayMath;
import lorviDex.range.TableRange;

/**
 * Number-list range for gate ratio presets.
 * Supports negative values ("-0.3" to "-4").
 * @see GateSection
 */
final class GateRatioScale extends TableRange {

  /** Creates a GateRatioScale with the given GateSection. */
  GateRatioScale(final GateSection s, final float[] RATIO_VALUES) {
    // The section argument is not stored.
    super(RATIO_VALUES);
  }

  @Override public final float interpolateValue(final float normalized) {
    // Same scaling as RatioScale, but with no special text, since this list has no 999 entry.
    return ArrayMath.nearestIndex(this.table, normalized) / this.maxIndex;
  }
}
