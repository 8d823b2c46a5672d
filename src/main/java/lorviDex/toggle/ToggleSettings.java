package lorviDex.toggle;

import lorviDex.annotation2.Bindable;
import lorviDex.property.Property;
import org.dranevik.mixingstation.core.data.console.channels.items.DynamicsData;

/**
 * Dynamics settings with a switched mode (routing8.InputRouter moves its curve while state is on)
 * and an optional input property the curve also follows. The console's channel sets both.
 */
public abstract class ToggleSettings extends DynamicsData {
  /**
   * Null where the console has no such input.
   */
  public Property<Float> input;
  @Bindable
  public Property<Boolean> state;
}
