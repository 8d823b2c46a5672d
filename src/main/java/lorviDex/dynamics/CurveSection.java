package lorviDex.dynamics;

import lorviDex.params.CurveAttackRange;
import lorviDex.params.CurveReleaseRange;
import lorviDex.params.CurveThresholdRange;
import lorviDex.property.Property;
import lorviDex.range.Context2;
import lorviDex.meterscale.Db20Scale;

public final class CurveSection extends DynamicsSectionBase {

  /** Curve threshold — signal level above which gain reduction begins. */
  public final Property<Float> threshold;
  /** Curve ratio — compression ratio above threshold. */
  public final Property<Float> ratio;
  /** Curve attack time — how fast gain reduction engages. */
  public final Property<Float> attack;
  /** Curve release time — how fast gain reduction disengages. */
  public final Property<Float> release;
  /** Curve active/bypass toggle. */
  public final Property<Boolean> enabled;

  /**
   * Slot layout: 0 threshold, 1 ratio, 2 attack, 3 release, 4 enable toggle.
   */
  CurveSection(final DynamicsModule module) {
    super(module);
    this.threshold = module.sources[0].floatParam(new CurveThresholdRange());
    // Thirteen presets, ascending from 1.1 to 10.
    final float[] RATIO_VALUES = { 1.1f, 1.2f, 1.3f, 1.5f, 2, 2.5f, 3, 3.5f, 4, 5, 6, 8, 10 };
    this.ratio = module.sources[1].floatParam(RATIO_VALUES, "Ratio");
    this.attack = module.sources[2].floatParam(new CurveAttackRange());
    this.release = module.sources[3].floatParam(new CurveReleaseRange());
    // The toggle on slot 4 is left out of parameters().
    this.enabled = module.sources[4].boolParam(null, 0, 1);
  }

  @Override public final Context2 createModel() {
    return new Db20Scale();
  }

  @Override public final Property<Float> getThreshold() {
    return this.threshold;
  }

  @Override public final Property<Float>[] getGains() {
    // The four float controls in slot order 0 to 3.
    return new Property[] { this.threshold, this.ratio, this.attack, this.release };
  }
}
