/*
 * Dynamics section over four slots. Input gain and gain reduction are 0..10 floats in 0.1 steps.
 * The two FAST/MED/SLOW selectors get their option sets from lambdas passed to choiceParam.
 * getGains returns both floats plus both selectors wrapped in IntFloatConverter. The display model
 * multiplies each value by 24.
 */
package lorviDex.dynamics;

import lorviDex.binding2.IntFloatConverter;
import lorviDex.property.Property;
import lorviDex.range.Context2;
import lorviDex.range.ParameterRange;

/**
 * Dynamics section with input gain, gain reduction and two release selectors.
 */
public final class ReleaseSection extends DynamicsSectionBase {

  /** Input gain ("In gain", 0..10). */
  public final Property<Float> inputGain;
  /** Gain reduction amount ("GR", 0..10). */
  public final Property<Float> gainReduction;
  /** Release selector: FAST=0, MED=1, SLOW=2. */
  public final Property<Integer> releaseMode;
  /** Second release selector: FAST=0, MED=1, SLOW=2. */
  public final Property<Integer> releaseShape;

  ReleaseSection(final DynamicsModule module) {
    super(module);
    // Input gain and GR share every argument except their label and the last one, which is 0.5
    // here and 0 for GR.
    this.inputGain = module.sources[0].floatParam("In gain", 0, 10, 0.1f, false, "", 1, 0.5f);
    this.gainReduction = module.sources[1].floatParam("GR", 0, 10, 0.1f, false, "", 1, 0f);
    // The lambda defers building the options, and every time it runs it creates a new ChoiceSet.
    this.releaseMode = module.sources[2].choiceParam(new String[]{"FAST", "MED", "SLOW"}, () -> buildReleaseOptions());
    this.releaseShape = module.sources[3].choiceParam(new String[]{"FAST", "MED", "SLOW"}, () -> buildReleaseOptionsAlt());
  }

  /**
   * Each Choice repeats its position in both numeric arguments (Fast 0, Medium 1, Slow 2),
   * matching the order of the FAST, MED, SLOW labels.
   */
  private static ParameterRange buildReleaseOptions() {
    return new lorviDex.choice.ChoiceSet("Release", new lorviDex.choice.Choice[] {
        new lorviDex.choice.Choice("Fast", 0, 0),
        new lorviDex.choice.Choice("Medium", 1, 1),
        new lorviDex.choice.Choice("Slow", 2, 2)
    });
  }

  /**
   * This has the same content as buildReleaseOptions but is kept separate, so editing one leaves
   * the other selector unchanged.
   */
  private static ParameterRange buildReleaseOptionsAlt() {
    return new lorviDex.choice.ChoiceSet("Release", new lorviDex.choice.Choice[] {
        new lorviDex.choice.Choice("Fast", 0, 0),
        new lorviDex.choice.Choice("Medium", 1, 1),
        new lorviDex.choice.Choice("Slow", 2, 2)
    });
  }



  /**
   * The model is a lambda, so this Context2 is used as a single-method function: 0.5 becomes 12
   * and 1.0 becomes 24.
   */
  @Override public final Context2 createModel() { return v -> scaleTo24(v); }
  @SuppressWarnings("unchecked")
  @Override public final Property<Float>[] getGains() {
    // Each call allocates new converters around the same two selector properties.
    return new Property[]{ this.inputGain, this.gainReduction, new IntFloatConverter(this.releaseMode), new IntFloatConverter(this.releaseShape) };
  }

  private static float scaleTo24(final float value) {
    return value * 24;
  }
}
