/*
 * Binds the gate.hold endpoint by returning the makeup property of the given DynamicsSettings; the
 * constructor only records the owning factory.
 */
package lorviDex.params;

import lorviDex.control.Binding;
import lorviDex.settings.DynamicsSettings;
import lorviDex.property.Property;

final class GateHoldBinding extends Binding.SecondarySourceBinding {
  final ChannelStripParamFactory owner;

  GateHoldBinding(ChannelStripParamFactory owner) {
    this.owner = owner;
  }

  @Override
  public final Property<?> getRoute(DynamicsSettings channel) {
    return channel.getMakeup();
  }
}
