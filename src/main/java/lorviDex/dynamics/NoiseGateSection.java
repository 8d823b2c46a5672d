package lorviDex.dynamics;

import lorviDex.channel8.ChannelBase;
import lorviDex.params.LinearRange;
import lorviDex.property.Property;
import lorviDex.range.Context2;
import lorviDex.meterscale.Db20Scale;
import lorviDex.text.StringCodec;

/**
 * Noise gate section with a nested range class for the threshold.
 * <p>
 * param indices relative to the slot offset (4 params: 0-3):
 * 0=threshold (-40..0),
 * 1=ratio (NUMBER_LIST: {1.5, 2, 3, 4, 5, 10}),
 * 2=attack (NUMBER_LIST: {0.1, 0.3, 1, 3, 10, 30}),
 * 3=release ({0.1, 0.2, 0.4, 0.8, 1.6, AUTO})
 */
public class NoiseGateSection extends DynamicsSectionBase {

  public final Property<Float> threshold;
  public final Property<Float> ratio;
  public final Property<Float> attack;
  public final Property<Integer> release;

  /**
   * Same as starting at slot 0.
   */
  public NoiseGateSection(final ChannelBase channel) {
    this(channel, 0);
  }

  /**
   * Reads four consecutive slots from slotOffset; sources must hold at least slotOffset + 4
   * entries, or ArrayIndexOutOfBoundsException is thrown.
   */
  public NoiseGateSection(final ChannelBase channel, final int slotOffset) {
    super(channel);
    // SO is incremented after each read, so the order of the assignments is the slot order.
    int SO = slotOffset;
    this.threshold = channel.sources[SO++].floatParam(new ThresholdRange());
    this.ratio = channel.sources[SO++].floatParam(new float[]{1.5f, 2, 3, 4, 5, 10}, "Ratio");
    this.attack = channel.sources[SO++].floatParam(new float[]{0.1f, 0.3f, 1, 3, 10, 30}, "Attack");
    // Release is an enum rather than a float list, because its last entry "AUTO" (index 5) is not
    // a number.
    this.release = channel.sources[SO].choiceParam("Release", new String[]{"0.1", "0.2", "0.4", "0.8", "1.6", "AUTO"});
  }

  @Override public Context2 createModel() { return new Db20Scale(); }
  @Override public final Property<Float> getThreshold() { return this.threshold; }
  @SuppressWarnings("unchecked")
  @Override public final Property<Float>[] getGains() {
    // Release is left out because it is an Integer property.
    return new Property[]{ this.threshold, this.ratio, this.attack };
  }

  /**
   * Threshold range from -40 to 0, formatted with a " dB" suffix.
   */
  static final class ThresholdRange extends LinearRange {
    /**
     * Covers -40 to 0 in 0.5 steps; format is formatValue followed by " dB".
     */
    public ThresholdRange() { super(-40f, 0f, 0.5f); value = 1f; unit = "Thr"; }
    @Override public final String format(final float n) { return formatValue(n) + " dB"; }
    @Override public final String formatValue(final float n) {
      return StringCodec.format(lookup(n), 1, false);
    }
  }
}
