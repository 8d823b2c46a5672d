/*
 * Section over six slots. Threshold and ratio are 0..10 floats and release is a 50..3000 ms float.
 * Attack, knee and type are integer choices whose option sets come from static builder methods.
 * getAttack, getKnee and getGains wrap these choices in IntFloatConverter so they can be returned
 * as float properties. getGains returns all six in slot order, and the display model is a
 * Db20Scale.
 */
package lorviDex.dynamics;

import lorviDex.binding2.IntFloatConverter;
import lorviDex.property.Property;
import lorviDex.range.Context2;
import lorviDex.range.ParameterRange;
import lorviDex.meterscale.Db20Scale;

/**
 * Section with threshold, ratio, attack mode, release, knee mode and type mode controls.
 * <p>
 * param indices (6 params: 0-5):
 * 0=threshold ("Thr" 0..10),
 * 1=ratio ("Ratio" 0..10),
 * 2=attackMode (FAST=0, MED=1, SLOW=2),
 * 3=release ("Release" 50..3000 ms),
 * 4=kneeMode (HARD=0, SOFT=1),
 * 5=typeMode (OLD=0, NEW=1)
 */
public final class ThresholdSection extends DynamicsSectionBase {

  public final Property<Float> threshold;  // 0..10
  public final Property<Float> ratio; // 0..10
  public final Property<Integer> attackMode; // FAST, MED or SLOW
  public final Property<Float> release;  // 50..3000 ms
  public final Property<Integer> kneeMode; // HARD or SOFT
  public final Property<Integer> typeMode; // OLD or NEW

  ThresholdSection(final DynamicsModule module) {
    super(module);
    // Threshold and ratio differ only in their label and their last argument, 1.0 here versus 0.5
    // for ratio.
    this.threshold = module.sources[0].floatParam(
        "Thr", 0, 10, 0.1f, false, "", 1, 1.0f);
    this.ratio = module.sources[1].floatParam(
        "Ratio", 0, 10, 0.1f, false, "", 1, 0.5f);
    this.attackMode = module.sources[2].choiceParam(new String[]{"FAST", "MED", "SLOW"}, () -> buildAttackOptions());
    // Unlike the other two floats, release passes 130 where they pass 0.1, true instead of false,
    // the " ms" suffix, and 0 where they pass 1.
    this.release = module.sources[3].floatParam(
        "Release", 50, 3000, 130, true, " ms", 0, 0.5f);
    this.kneeMode = module.sources[4].choiceParam(new String[]{"HARD", "SOFT"}, () -> buildKneeOptions());
    this.typeMode = module.sources[5].choiceParam(new String[]{"OLD", "NEW"}, () -> buildTypeOptions());
  }

  /**
   * The numeric values equal the label positions (Fast 0, Medium 1, Slow 2), so they line up with
   * the FAST, MED, SLOW strings given to choiceParam.
   */
  private static ParameterRange buildAttackOptions() {
    return new lorviDex.choice.ChoiceSet("Attack", new lorviDex.choice.Choice[] {
        new lorviDex.choice.Choice("Fast", 0, 0),
        new lorviDex.choice.Choice("Medium", 1, 1),
        new lorviDex.choice.Choice("Slow", 2, 2)
    });
  }

  /**
   * Hard is 0 and Soft is 1, matching the HARD, SOFT label order.
   */
  private static ParameterRange buildKneeOptions() {
    return new lorviDex.choice.ChoiceSet("Knee", new lorviDex.choice.Choice[] {
        new lorviDex.choice.Choice("Hard", 0, 0),
        new lorviDex.choice.Choice("Soft", 1, 1)
    });
  }

  /**
   * Old is 0 and New is 1, matching the OLD, NEW label order.
   */
  private static ParameterRange buildTypeOptions() {
    return new lorviDex.choice.ChoiceSet("Type", new lorviDex.choice.Choice[] {
        new lorviDex.choice.Choice("Old", 0, 0),
        new lorviDex.choice.Choice("New", 1, 1)
    });
  }

  @Override public final Context2 createModel() { return new Db20Scale(); }
  @Override public final Property<Float> getThreshold() { return this.threshold; }
  /**
   * Each call returns a new wrapper around the same attackMode property; getKnee does the same for
   * kneeMode.
   */
  @Override public final Property<Float> getAttack() { return new IntFloatConverter(this.attackMode); }
  @Override public final Property<Float> getRelease() { return this.release; }
  @Override public final Property<Float> getKnee() { return new IntFloatConverter(this.kneeMode); }
  @SuppressWarnings("unchecked")
  @Override public final Property<Float>[] getGains() {
    // The order follows slots 0 to 5, and all three choice selectors are converted to float
    // properties.
    return new Property[]{ this.threshold, this.ratio, new IntFloatConverter(this.attackMode), this.release, new IntFloatConverter(this.kneeMode), new IntFloatConverter(this.typeMode) };
  }
  @Override public final Property<Float> getRatio() { return this.ratio; }
}
