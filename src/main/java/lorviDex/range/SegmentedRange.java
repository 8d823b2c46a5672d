/*
 * Maps normalized positions onto a chain of evenly stepped segments, counting steps across all of
 * them so the whole range has totalSteps equal positions.
 */
package lorviDex.range;

public abstract class SegmentedRange extends ConfigurableRange {

  protected final Segment[] segments;
  protected final int totalSteps;

  public SegmentedRange(Segment[] segments) {
    super(0.0F);
    
    this.segments = segments;
    
    int i = 0;
    
    for (Segment segment : segments) {
      i += segment.count;
    }
    
    this.totalSteps = i;
    
    // With no segments totalSteps is 0 and the float division makes step infinite.
    this.step = 1.0F / this.totalSteps;
  }
  
  @Override
  public float lookup(float value) {
    // E.g. segments 0 to 10 step 1 (count 10) and 10 to 100 step 10 (count 9): 0.5 gives i 10,
    // still in the first, so 10; 1.0 gives 19, then 9 in the second, so 100; past the end gives
    // -1.
    int i = Math.round(value * (float)this.totalSteps);
    
    for (Segment segment : this.segments) {
      if (i <= segment.count) {
        return segment.start + segment.step * (float)i;
      }
      i -= segment.count;
    }
    
    return -1.0F;
  }
  
  @Override
  public float interpolateValue(float value) {
    int i = 0;
    boolean b;
    
    for (Segment segment : this.segments) {
      if (value < segment.start) break;
      b = (value >= segment.start) && (value < segment.end);
      
      if (b) {
        i += Math.round((value - segment.start) / segment.step);
        break;
      }
      i += segment.count;
    }
    return (float)i / (float)this.totalSteps;
  }
  
  public static final class Segment {
    
    public Segment(float start, float end, float step) {
      this.start = start;
      this.end = end;
      this.step = step;
      this.count = Math.round((end - start) / step);
    }
    
    public static Segment of(float start, float end, int steps) {
      return new Segment(start, end, ((end - start) / (float)steps));
    }
    
    public final float start;
    public final float end;
    public final float step;
    public final int count;
  }
}
