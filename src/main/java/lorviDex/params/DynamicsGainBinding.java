/*
 * Binds the dyn.knee endpoint: getRoute returns the gain property of the DynamicsSettings it is
 * given, and the constructor only records the owning factory.
 */
package lorviDex.params;

import lorviDex.control.Binding;
import lorviDex.settings.DynamicsSettings;
import lorviDex.property.Property;

final class DynamicsGainBinding extends Binding.PrimarySourceBinding {
  final ChannelStripParamFactory owner;

  DynamicsGainBinding(ChannelStripParamFactory owner) {
    this.owner = owner;
  }

  @Override
  public final Property<?> getRoute(DynamicsSettings channel) {
    return channel.getGain();
  }
}
