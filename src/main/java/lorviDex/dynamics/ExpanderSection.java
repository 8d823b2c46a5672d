/*
 * Expander section with threshold on slot 0, ratio on slot 1 and an on/off toggle on slot 2. The
 * ratio uses a RatioScale over fifteen values and is tagged with the unit "Ratio" before it is
 * handed to floatParam. The display model is the nested RatioCurve, a segmented scale built from
 * four contiguous segments from -40 to 0. getGains reports threshold and ratio.
 */
package lorviDex.dynamics;

import lorviDex.params.ExpanderThresholdRange;
import lorviDex.property.Property;
import lorviDex.range.ConfigurableRange;
import lorviDex.range.Context2;
import lorviDex.range.SegmentedRange;

public final class ExpanderSection extends DynamicsSectionBase {

  /** Expander threshold -- level below which expansion activates. */
  public final Property<Float> threshold;
  /** Expansion ratio -- signal reduction below threshold. */
  public final Property<Float> ratio;
  /** Expander active/bypass toggle. */
  public final Property<Boolean> enabled;

  /** Constructs a ExpanderSection applying the given settings to its parent module. */
  public ExpanderSection(final DynamicsModule module) {
    super(module);
    this.threshold = module.sources[0].floatParam(new ExpanderThresholdRange());
    // The table is not sorted: positive ratios from 1.1 up to 999 come first, then -5, -3, -2 and
    // -1. RatioScale prints 999 as an infinity sign.
    final float[] RATIO_VALUES = { 1.1f, 1.2f, 1.5f, 2, 3, 4, 5, 7, 10, 50, 999, -5, -3, -2, -1 };
    // RatioScale does not keep this section; only the values reach TableRange.
    final ConfigurableRange tagged = new RatioScale(this, RATIO_VALUES);
    tagged.unit = "Ratio";
    this.ratio = module.sources[1].floatParam(tagged);
    this.enabled = module.sources[2].boolParam(null, 0, 1);
  }

  @Override public final Context2 createModel() {
    return new RatioCurve();
  }

  @Override public final Property<Float> getThreshold() {
    return this.threshold;
  }

  @Override public final Property<Float>[] getGains() {
    return new Property[] { this.threshold, this.ratio };
  }

  /**
   * Segmented dB scale used for this section's display.
   */
  public static final class RatioCurve extends SegmentedRange implements Context2 {
    public RatioCurve() {
      // The segments are contiguous, and each one ends where the next begins: -40 to -20, -20 to
      // -10, -10 to -6, and -6 to 0.
      super(new SegmentedRange.Segment[] {
        new SegmentedRange.Segment(-40.0f, -20.0f, 10.0f),
        new SegmentedRange.Segment(-20.0f, -10.0f, 5.0f),
        new SegmentedRange.Segment(-10.0f, -6.0f, 2.0f),
        new SegmentedRange.Segment(-6.0f, 0.0f, 1.0f)
      });
    }

    @Override public final float toDb(final float normalized) {
      // The argument equals 1 - normalized*20/14. Normalized 0 looks up 1.0. Normalized 0.35 gives
      // 1 - (-7)/-14 = 0.5. Normalized 0.7 gives 1 - (-14)/-14 = 0. Any input above 0.7 passes a
      // negative value to lookup.
      return lookup(1.0f - (normalized * -20.0f) / -14.0f);
    }

    /**
     * Both formatters return null, so this model supplies no display text.
     */
    @Override public final String format(final float normalized) { return null; }
    @Override public final String formatValue(final float normalized) { return null; }
  }
}
