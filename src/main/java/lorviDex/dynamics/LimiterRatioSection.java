/*
 * Limiter section bound to five consecutive source slots of a ChannelBase, starting at slotOffset.
 * In order they are threshold, ratio, enabled, makeup and bypass. The ratio is a list of seventeen
 * fixed values from 1.1 to 100. getThreshold, getRatio and getMakeup return those properties
 * directly, and getGains returns all three. The class is not final, so createModel can be
 * overridden.
 */
package lorviDex.dynamics;

import lorviDex.channel8.ChannelBase;
import lorviDex.params.LimiterRatioMakeupRange;
import lorviDex.params.LimiterRatioThresholdRange;
import lorviDex.property.Property;
import lorviDex.range.Context2;
import lorviDex.meterscale.Db20Scale;

/**
 * Ratio-based limiter section with threshold, ratio, makeup gain and bypass.
 * <p>
 * param indices relative to the slot offset (5 params: 0-4):
 * 0=threshold, 1=ratio, 2=enabled, 3=makeup, 4=bypass
 */
public class LimiterRatioSection extends DynamicsSectionBase {

  public final Property<Boolean> enabled;
  public final Property<Float> threshold;
  public final Property<Float> ratio;
  public final Property<Float> makeup;
  public final Property<Boolean> bypass;

  public LimiterRatioSection(final ChannelBase channel, final int slotOffset) {
    super(channel);
    // SO advances after each of the first four reads but not after the last, so the section uses
    // slots slotOffset to slotOffset+4. With an offset of 3 that is slots 3 to 7, and the array
    // needs at least slotOffset+5 entries.
    int SO = slotOffset;
    this.threshold = channel.sources[SO++].floatParam(new LimiterRatioThresholdRange());
    this.ratio = channel.sources[SO++].floatParam(
        new float[]{1.1f, 1.2f, 1.3f, 1.5f, 1.7f, 2, 2.5f, 3, 3.5f, 4, 5, 6, 8, 10, 20, 50, 100}, "Ratio");
    this.enabled = channel.sources[SO++].boolParam(null, 0, 1);
    this.makeup = channel.sources[SO++].floatParam(new LimiterRatioMakeupRange());
    this.bypass = channel.sources[SO].boolParam(null, 0, 1);
  }

  @Override public Context2 createModel() { return new Db20Scale(); }
  @Override public final Property<Float> getThreshold() { return this.threshold; }
  /**
   * Returns the list-backed ratio itself, with no index conversion.
   */
  @Override public final Property<Float> getRatio() { return this.ratio; }
  @Override public final Property<Float> getMakeup() { return this.makeup; }
  @SuppressWarnings("unchecked")
  @Override public final Property<Float>[] getGains() {
    return new Property[]{ this.threshold, this.ratio, this.makeup };
  }
}
