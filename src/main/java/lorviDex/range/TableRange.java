/*
 * Maps normalized positions to entries of a value table and back, with one normalized step per
 * table entry.
 */
package lorviDex.range;

import lorviDex.math.ArrayMath;
import lorviDex.text.StringCodec;

public class TableRange extends ConfigurableRange {
  
  public float[] table;
  protected float maxIndex;

  public TableRange(float[] table) {
    // A one-entry table makes this a division by zero, giving an infinite step and maxIndex 0.
    super(1.0F / (table.length - 1));
    
    this.table = table;
    
    this.maxIndex = (float)(table.length - 1);
  }
  
  @Override
  public final float getSensitivity() {
    // More entries give a lower value: 8 entries give 4/8 + 1.3 = 1.8.
    return 4.0F / (float)this.table.length + 1.3F;
  }
  
  @Override
  public float fromNormalized(float value) {
    return this.lookup(value);
  }
  
  @Override
  public float toNormalized(float value) {
    return this.interpolateValue(value);
  }
  
  @Override
  public float interpolateValue(float value) {
    return ArrayMath.nearestIndex(this.table, value) / this.maxIndex;
  }
  
  @Override
  public final float lookup(float value) {
    // E.g. 5 entries: 0.6 scales to 2.4 and rounds to index 2; positions outside 0..1 clamp to the
    // ends.
    return this.table[Math.round(Math.min(this.maxIndex, Math.max(0.0F, value * this.maxIndex)))];
  }
  
  @Override
  public final String format(float value) {
    return this.formatValue(value);
  }
  
  @Override
  public String formatValue(float normalized) {
    return StringCodec.format(this.lookup(normalized), 1, false);
  }
}
