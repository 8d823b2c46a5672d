/*
 * Limiter section over nine consecutive source slots of a ChannelBase, starting at slotOffset. In
 * order they are enabled, threshold, recovery, hold, auto makeup, level, ratio, second recovery
 * and bypass. Both recovery controls are integer choice indices over six labels each, and ratio is
 * a five-value list. getThreshold and getRatio return their properties directly, while getGains
 * reports level and ratio but not threshold.
 */
package lorviDex.dynamics;

import lorviDex.channel8.ChannelBase;
import lorviDex.params.LimiterLevelRange;
import lorviDex.params.LimiterThresholdRange;
import lorviDex.property.Property;
import lorviDex.range.Context2;
import lorviDex.meterscale.Db20Scale;

/**
 * Limiter section with preset recovery times.
 * <p>
 * param indices relative to the slot offset (9 params: 0-8):
 * 0=enabled, 1=threshold, 2=recovery, 3=hold, 4=autoMakeup,
 * 5=level, 6=ratio, 7=secondRecovery, 8=bypass
 * <p>
 * Recovery presets: 50, 100, 200, 800, A1, A2
 * Ratio presets: 1.5, 2, 3, 4, 6
 * Second recovery presets: 100, 400, 800, 1500, A1, A2
 */
public class LimiterSection extends DynamicsSectionBase {

  public final Property<Boolean> enabled;
  public final Property<Float> threshold;
  public final Property<Integer> recovery;
  public final Property<Boolean> hold;
  public final Property<Boolean> autoMakeup;
  public final Property<Float> level;
  public final Property<Float> ratio;
  public final Property<Integer> secondRecovery;
  public final Property<Boolean> bypass;

  public LimiterSection(final ChannelBase channel, final int slotOffset) {
    super(channel);
    // SO increments after eight reads, and the bypass read does not advance it, so the block
    // covers slotOffset to slotOffset+8. With an offset of 10 it uses slots 10 to 18, so the
    // sources array needs at least 19 entries.
    int SO = slotOffset;
    this.enabled = channel.sources[SO++].boolParam(null, 0, 1);
    this.threshold = channel.sources[SO++].floatParam(new LimiterThresholdRange());
    // Stores an index, not milliseconds. Index 4 selects "A1", and index 1 is "100" here but "400"
    // in secondRecovery.
    this.recovery = channel.sources[SO++].choiceParam("Recovery", new String[]{"50", "100", "200", "800", "A1", "A2"});
    this.hold = channel.sources[SO++].boolParam(null, 0, 1);
    this.autoMakeup = channel.sources[SO++].boolParam(null, 0, 1);
    this.level = channel.sources[SO++].floatParam(new LimiterLevelRange());
    this.ratio = channel.sources[SO++].floatParam(new float[]{1.5f, 2, 3, 4, 6}, "Ratio");
    // Uses the same "Recovery" name as the earlier selector but a different label set; only the
    // last two labels, A1 and A2, are shared.
    this.secondRecovery = channel.sources[SO++].choiceParam("Recovery", new String[]{"100", "400", "800", "1500", "A1", "A2"});
    this.bypass = channel.sources[SO].boolParam(null, 0, 1);
  }

  @Override public Context2 createModel() { return new Db20Scale(); }
  @Override public final Property<Float> getThreshold() { return this.threshold; }
  @Override public final Property<Float> getRatio() { return this.ratio; }

  @SuppressWarnings("unchecked")
  @Override public final Property<Float>[] getGains() {
    // Threshold is reachable through getThreshold but is left out of the gains.
    return new Property[]{ this.level, this.ratio };
  }
}
