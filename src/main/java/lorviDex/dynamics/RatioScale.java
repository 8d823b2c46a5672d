package lorviDex.dynamics;

import lorviDex.math.ArrayMath;
import lorviDex.range.TableRange;
import lorviDex.text.StringCodec;

/**
 * Number-list range for expander ratio presets.
 * Supports negative values ("-3", "-5").
 * @see ExpanderSection
 */
final class RatioScale extends TableRange {

  /** Creates a RatioScale with the given ExpanderSection. */
  RatioScale(final ExpanderSection s, final float[] RATIO_VALUES) {
    // The section argument is not stored; only the values reach TableRange.
    super(RATIO_VALUES);
  }

  @Override public final float interpolateValue(final float normalized) {
    // The interpolated table value is divided by maxIndex before it is returned.
    return ArrayMath.nearestIndex(this.table, normalized) / this.maxIndex;
  }

  @Override public final String formatValue(final float normalized) {
    final float value = lookup(normalized);
    // 999 is shown as an infinite ratio
    if (value == 999) return "\u221e";
    return StringCodec.format(value, 1, false);
  }
}
