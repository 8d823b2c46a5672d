/*
 * Holds one send's level, on switch, pan and tap properties with a fixed index, and reports a
 * single channel. Neither constructor sets pan or tap.
 */
package lorviDex.channel4;

import lorviDex.annotation2.Bindable;
import lorviDex.binding.Binding;
import lorviDex.process.ProcessContext;
import lorviDex.channel2.ChannelState;
import lorviDex.property.Property;

public class Send implements ChannelState {

  public final int index;

  @Bindable
  @Binding(key = "lvl")
  public Property<Float> level;

  @Bindable
  @Binding(key = "on")
  public Property<Boolean> enabled;

  @Bindable
  @Binding(key = "pan")
  public Property<Float> pan;

  @Bindable
  @Binding(key = "tap")
  public Property<Integer> tap;

  public Send(int index) {
    this.index = index;
  }

  public Send(Property<Boolean> enabled, Property<Float> level, int index) {
    this(index);

    this.level = level;
    this.enabled = enabled;
  }

  /**
   * True after the index-only constructor, which leaves level null.
   */
  public boolean hasNoLevel() {
    return level == null;
  }

  public boolean isEnabled() {
    // The Boolean is unboxed, so enabled and its value must be non-null or this throws
    // NullPointerException.
    return enabled.getValue();
  }

  @Override
  public Property<Boolean> getEnabledState() {
    return this.enabled;
  }

  public Property<Boolean> createOutput(ProcessContext<?> context) {
    return null;
  }

  @Override
  public int getChannelCount() {
    return 1;
  }
}
