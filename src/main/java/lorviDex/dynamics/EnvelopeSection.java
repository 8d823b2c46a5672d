/*
 * Dynamics section over five source slots. In, Out, Attack and Release are float parameters, each
 * given a NamedRange. Ratio is an index into eight labelled presets. getThreshold reports the
 * input level and getGains reports input and then output level. getRatio wraps the integer preset
 * index in an IntFloatConverter so the ratio can be handed out where a float property is expected.
 */
package lorviDex.dynamics;

import lorviDex.binding2.IntFloatConverter;
import lorviDex.params.NamedRange;
import lorviDex.property.Property;
import lorviDex.range.Context2;
import lorviDex.meterscale.Db20Scale;

/**
 * Dynamics section with In/Out levels, attack, release and ratio presets.
 * <p>
 * param offsets (5 params):
 * [0] In
 * [1] Out
 * [2] Attack
 * [3] Release
 * [4] Ratio (1.5:1 .. 20:1, NUKE)
 */
public final class EnvelopeSection extends DynamicsSectionBase {

  public final Property<Float> inputLevel;
  public final Property<Float> outputLevel; // "Out"
  public final Property<Float> attack;      // "Attack"
  public final Property<Float> release;     // "Release"
  /**
   * Holds a position among the eight labels, not a ratio number; position 7 is "NUKE".
   */
  public final Property<Integer> ratio; // "Ratio" preset index

  EnvelopeSection(final DynamicsModule module) {
    super(module);
    this.inputLevel = module.sources[0].floatParam(new NamedRange("In"));
    this.outputLevel = module.sources[1].floatParam(new NamedRange("Out"));
    this.attack = module.sources[2].floatParam(new NamedRange("Attack"));
    this.release = module.sources[3].floatParam(new NamedRange("Release"));
    // The label order fixes what each stored index means, so reordering or inserting labels
    // changes which preset every saved index selects.
    this.ratio = module.sources[4].choiceParam("Ratio", new String[]{"1.5:1", "2:1", "3:1", "4:1", "6:1", "10:1", "20:1", "NUKE"});
  }

  @Override public final Context2 createModel() { return new Db20Scale(); }
  @Override public final Property<Float> getThreshold() { return this.inputLevel; }
  @SuppressWarnings("unchecked")
  @Override public final Property<Float>[] getGains() {
    // Only the two level controls count as gains; attack, release and ratio are left out.
    return new Property[]{ this.inputLevel, this.outputLevel };
  }
  /**
   * Each call makes a new converter built from the preset index, so for "4:1" it is based on index
   * 3 rather than the number 4.
   */
  @Override public final Property<Float> getRatio() { return new IntFloatConverter(this.ratio); }
}
