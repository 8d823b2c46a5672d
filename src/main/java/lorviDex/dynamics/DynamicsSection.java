package lorviDex.dynamics;

import lorviDex.params.DynamicsAttackRange;
import lorviDex.params.DynamicsKneeRange;
import lorviDex.params.DynamicsReleaseRange;
import lorviDex.params.DynamicsThresholdRange;
import lorviDex.params.GateMakeupRange;
import lorviDex.property.Property;
import lorviDex.range.Context2;
import lorviDex.meterscale.Db20Scale;

public final class DynamicsSection extends DynamicsSectionBase {

  /** Compression threshold -- signal level above which compression begins. */
  public final Property<Float> threshold;
  /** Compression ratio -- input/output relationship for signal above threshold. */
  public final Property<Float> ratio;
  /** Whether this section is active. */
  public final Property<Boolean> enabled;
  /** Attack time -- how fast compression engages after threshold is exceeded. */
  public final Property<Float> attack;
  /** Release time -- how fast compression disengages after signal falls below threshold. */
  public final Property<Float> release;
  /** Knee width -- softness of the transition into compression. */
  public final Property<Float> knee;
  /** Makeup gain. */
  public final Property<Float> makeup;

  /**
   * Slot layout: 0 threshold, 1 ratio, 2 attack, 3 release, 4 knee, 5 makeup, 6 enable toggle.
   * Changing an index moves a control onto another slot.
   */
  DynamicsSection(final DynamicsModule module) {
    super(module);
    this.threshold = module.sources[0].floatParam(new DynamicsThresholdRange());
    // Seventeen presets, ascending from 1.1 to 100; this is the CompSection list with 100 added at
    // the end.
    final float[] RATIO_VALUES = { 1.1f, 1.2f, 1.3f, 1.5f, 1.7f, 2, 2.5f, 3, 3.5f, 4, 5, 6, 8, 10, 20, 50, 100 };
    this.ratio = module.sources[1].floatParam(RATIO_VALUES, "Ratio");
    this.attack = module.sources[2].floatParam(new DynamicsAttackRange());
    this.release = module.sources[3].floatParam(new DynamicsReleaseRange());
    this.knee = module.sources[4].floatParam(new DynamicsKneeRange());
    this.makeup = module.sources[5].floatParam(new GateMakeupRange());
    // The toggle on slot 6 is left out of parameters().
    this.enabled = module.sources[6].boolParam(null, 0, 1);
  }

  @Override public final Context2 createModel() {
    return new Db20Scale();
  }

  @Override public final Property<Float> getThreshold() {
    return this.threshold;
  }

  @Override public final Property<Float>[] getGains() {
    // The six float controls in slot order 0 to 5; callers that index this array depend on that
    // order.
    return new Property[] { this.threshold, this.ratio, this.attack, this.release,
                                  this.knee, this.makeup };
  }
}
