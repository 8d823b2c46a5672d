/*
 * Holds a channel's bound properties, each tied to a binding key, plus a sends array bound with a
 * count of 32. getSends wraps each send with its array position, and createStages builds stage
 * objects from the channel's stereo, fader, mute and meter properties, passing the channel itself
 * to each stage.
 */
package lorviDex.channel4;

import lorviDex.annotation2.Bindable;
import lorviDex.binding.Binding;
import lorviDex.mix.MixInfo;
import lorviDex.process.ProcessContext;
import lorviDex.channel2.ChannelState;
import lorviDex.property.Property;
import lorviDex.option.Option;

import java.util.ArrayList;
import java.util.List;

public abstract class Channel implements ChannelState {

  @Bindable
  @Binding(key = "fdr")
  public Property<Float> fader;
  @Bindable
  @Binding(key = "on")
  public Property<Boolean> enabled;
  @Bindable
  @Binding(key = "st")
  public Property<Boolean> stereo;
  @Bindable
  @Binding(key = "pan")
  public Property<Float> pan;
  @Bindable
  @Binding(key = "m")
  public Property<Boolean> mute;
  @Bindable
  @Binding(key = "mlvl")
  public Property<Float> meterLevel;

  @Bindable
  @Binding(count = 32, key = "sends")
  public Send[] sends;

  public MixInfo settings;

  /**
   * What the mix takes its signal from, for consoles whose mix blocks route (a core.MixRouter);
   * null elsewhere.
   */
  public Object router;

  public Option<Send>[] getSends(ProcessContext<?> context) {
    // A null sends array yields an empty array rather than null, so callers can loop over the
    // result without a check.
    if (sends == null) {
      return new Option[0];
    }
    List<Option<Send>> states = new ArrayList<>(sends.length);
    for (int i = 0; i < sends.length; i++) {
      // Each Option carries the array position i, which need not equal the send's own index field.
      states.add(Option.of(sends[i], i));
    }
    return states.toArray(new Option[0]);
  }

  @Override
  public final Property<Boolean> getEnabledState() {
    return this.enabled;
  }

  /**
   * Channels without mute and meter level only get a single stereo stage.
   */
  public Stage[] createStages() {
    // If either mute or meterLevel is set, the two-stage form is used and the MonoStage gets both,
    // one of them possibly null.
    if (this.mute == null && this.meterLevel == null) {
      return new Stage[] {
          new SimpleStereoStage(this,this.stereo, this.fader)
      };
    } else {
      return new Stage[] {
          new StereoStage(this,this.stereo, this.fader),
          new MonoStage(this, this.mute, this.meterLevel)
      };
    }
  }

  @Override
  public final int getChannelCount() {
    return 0;
  }
}
