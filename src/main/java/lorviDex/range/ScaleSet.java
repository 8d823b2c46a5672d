/*
 * Abstract source of three range segments and a values array for a scale.
 */
package lorviDex.range;

public abstract class ScaleSet {

  public abstract SegmentedRange.Segment getFirstSegment();
  
  public abstract SegmentedRange.Segment getSecondSegment();
  
  public abstract SegmentedRange.Segment getThirdSegment();
  
  public abstract float[] getValues();
}
