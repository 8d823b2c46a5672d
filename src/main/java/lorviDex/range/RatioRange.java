/*
 * Maps normalized positions to entries of a ratio table and formats them as ratios.
 */
package lorviDex.range;

import lorviDex.choice.Choice;
import lorviDex.choice.ChoiceSet;
import lorviDex.math.ArrayMath;
import lorviDex.text.StringCodec;

public class RatioRange extends ChoiceSet {

  public float[] table;

  public RatioRange(String[] labels, float[] params) {
    super("Ratio", Choice.fromLabels(labels));

    this.table = params;
  }

  @Override
  public float interpolateValue(float value) {
    return ArrayMath.nearestIndex(this.table, value) / lastIndex;
  }

  @Override
  public float lookup(float value) {
    // The position is scaled by lastIndex, clamped and rounded; e.g. with lastIndex 4, 0.6 gives
    // 2.4, so index 2. table needs an entry for every index up to lastIndex.
    return this.table[Math.round(Math.min(lastIndex, Math.max(0.0F, value * lastIndex)))];
  }

  @Override
  public String format(float value) {
    float f = this.lookup(value);
    if (f > 100.0F) {
      return "Inf.";
    }
    return StringCodec.format(f, 1, false) + ":1";
  }

  @Override
  public String getLabel() {
    return "Ratio";
  }
}
