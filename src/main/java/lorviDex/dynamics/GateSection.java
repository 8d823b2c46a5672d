/*
 * Gate section binding eight source slots in order: threshold, ratio, attack, release, three
 * boolean toggles (soft knee, link, auto release), and makeup. The ratio uses a GateRatioScale
 * over twelve values, tagged with the unit "Ratio". getGains reports only threshold and ratio, and
 * the display model is a Db20Scale.
 */
package lorviDex.dynamics;

import lorviDex.params.GateAttackRange;
import lorviDex.params.GateMakeupRange;
import lorviDex.params.GateReleaseRange;
import lorviDex.params.GateThresholdRange;
import lorviDex.property.Property;
import lorviDex.range.ConfigurableRange;
import lorviDex.range.Context2;
import lorviDex.meterscale.Db20Scale;

public final class GateSection extends DynamicsSectionBase {

  /** Gate threshold. */
  public final Property<Float> threshold;
  /** Gate ratio. */
  public final Property<Float> ratio;
  /** Gate attack time. */
  public final Property<Float> attack;
  /** Gate release time. */
  public final Property<Float> release;
  /** Gate soft/hard knee toggle. */
  public final Property<Boolean> softKnee;
  /** Gate link toggle. */
  public final Property<Boolean> link;
  /** Gate auto-release toggle. */
  public final Property<Boolean> autoRelease;
  /** Gate output/makeup gain. */
  public final Property<Float> makeup;

  public GateSection(final DynamicsModule module) {
    super(module);
    this.threshold = module.sources[0].floatParam(new GateThresholdRange());
    // The list is not monotonic: the seven positive ratios from 1.2 to 10 come first, then the
    // five negative values from -0.3 to -4. GateRatioScale maps an input to the nearest table
    // index divided by maxIndex, so moving an entry changes the normalized position of every entry
    // after it.
    final float[] RATIO_VALUES = { 1.2f, 1.3f, 1.6f, 2, 3, 5, 10, -0.3f, -1, -2, -3, -4 };
    // GateRatioScale ignores this section argument; only the values are passed on to TableRange.
    final ConfigurableRange tagged = new GateRatioScale(this, RATIO_VALUES);
    tagged.unit = "Ratio";
    this.ratio = module.sources[1].floatParam(tagged);
    this.attack = module.sources[2].floatParam(new GateAttackRange());
    this.release = module.sources[3].floatParam(new GateReleaseRange());
    // Slots 4, 5 and 6 are plain 0/1 toggles.
    this.softKnee = module.sources[4].boolParam(null, 0, 1);
    this.link = module.sources[5].boolParam(null, 0, 1);
    this.autoRelease = module.sources[6].boolParam(null, 0, 1);
    this.makeup = module.sources[7].floatParam(new GateMakeupRange());
  }

  @Override public final Context2 createModel() {
    return new Db20Scale();
  }

  @Override public final Property<Float> getThreshold() {
    return this.threshold;
  }

  @Override public final Property<Float>[] getGains() {
    // Attack, release and makeup are bound but are not reported as gains.
    return new Property[] { this.threshold, this.ratio };
  }
}
