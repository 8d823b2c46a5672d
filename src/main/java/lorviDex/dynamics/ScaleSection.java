/*
 * Dynamics section binding threshold, attack, ratio and knee to slots 0 to 3, each with its own
 * fixed range class. Its display model is a lambda that scales values by 19. getThreshold returns
 * the threshold property directly.
 */
package lorviDex.dynamics;

import lorviDex.params.ScaleAttackRange;
import lorviDex.params.ScaleKneeRange;
import lorviDex.params.ScaleRatioRange;
import lorviDex.params.ScaleThresholdRange;
import lorviDex.property.Property;
import lorviDex.range.Context2;

/**
 * Dynamics section whose display scale multiplies values by 19.
 * <p>
 * Param indices:
 * 0=threshold,
 * 1=attack,
 * 2=ratio,
 * 3=knee
 */
public final class ScaleSection extends DynamicsSectionBase {

  public final Property<Float> threshold;
  public final Property<Float> attack;
  public final Property<Float> ratio;
  public final Property<Float> knee;

  public ScaleSection(final DynamicsModule module) {
    super(module);
    this.threshold = module.sources[0].floatParam(new ScaleThresholdRange());
    this.attack = module.sources[1].floatParam(new ScaleAttackRange());
    this.ratio = module.sources[2].floatParam(new ScaleRatioRange());
    this.knee = module.sources[3].floatParam(new ScaleKneeRange());
  }

  /**
   * Scales linearly, so 0.5 becomes 9.5 and 1.0 becomes 19.
   */
  @Override public final Context2 createModel() { return v -> scaleTo19(v); }
  @Override public final Property<Float> getThreshold() { return this.threshold; }
  /**
   * The gains are returned attack first, then threshold, which is not slot order; ratio and knee
   * are not included.
   */
  @SuppressWarnings("unchecked")
  @Override public final Property<Float>[] getGains() { return new Property[]{ this.attack, this.threshold }; }

  /** Multiplies the given value by 19. */
  private static float scaleTo19(final float value) {
    return value * 19;
  }
}
