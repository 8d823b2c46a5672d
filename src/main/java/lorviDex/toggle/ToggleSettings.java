package lorviDex.toggle;

import lorviDex.property.Property;
import lorviDex.settings.DynamicsSettings;

/**
 * Dynamics settings with a switched mode (routing8.InputRouter moves its curve while state is on)
 * and an optional input property the curve also follows. The console's channel sets both.
 */
public abstract class ToggleSettings extends DynamicsSettings {
  /**
   * Null where the console has no such input.
   */
  public Property<Float> input;
  public Property<Boolean> state;
}
