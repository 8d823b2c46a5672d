/*
 * Compressor section that binds threshold to source slot 0 with a fixed threshold range, and ratio
 * to slot 1 as a list of sixteen ratios from 1.1 to 50. getGains reports threshold and then ratio,
 * and the display model is a Db20Scale.
 */
package lorviDex.dynamics;

import lorviDex.params.CompThresholdRange;
import lorviDex.property.Property;
import lorviDex.range.Context2;
import lorviDex.meterscale.Db20Scale;

public final class CompSection extends DynamicsSectionBase {

  /** Compression threshold -- level above which gain reduction activates. */
  public final Property<Float> threshold;
  /** Compression ratio -- input/output gain reduction relationship. */
  public final Property<Float> ratio;

  CompSection (final DynamicsModule module) {
    super(module);
    // The module's sources array needs at least two entries, or construction throws
    // ArrayIndexOutOfBoundsException.
    this.threshold = module.sources[0].floatParam(new CompThresholdRange());
    final float[] RATIO_VALUES = { 1.1f, 1.2f, 1.3f, 1.5f, 1.7f, 2, 2.5f, 3, 3.5f, 4, 5, 6, 8, 10, 20, 50 };
    this.ratio = module.sources[1].floatParam(RATIO_VALUES, "Comp");
  }

  @Override public final Context2 createModel() {
    return new Db20Scale();
  }

  @Override public final Property<Float> getThreshold() {
    return this.threshold;
  }

  @Override public final Property<Float>[] getGains() {
    return new Property[] { this.threshold, this.ratio };
  }
}
