package lorviDex.params;

import lorviDex.range.SegmentedRange;
import lorviDex.text.StringCodec;

/**
 * A named EQ band frequency range made of segments, shown as a frequency.
 */
public class SegmentedBandRange extends SegmentedRange {

  public SegmentedBandRange(String name, Segment[] segments) {
    super(segments);
    this.unit = name;
  }

  @Override
  public String formatValue(float normalized) {
    return StringCodec.formatFrequency(lookup(normalized));
  }

  @Override
  public String format(float normalized) {
    return formatValue(normalized);
  }
}
