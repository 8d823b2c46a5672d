/*
 * Resolves the pan property of a Send for one send id, which the constructor passes up to
 * SendBinding.
 */
package lorviDex.params;

import lorviDex.control.Binding;
import lorviDex.property.Property;
import lorviDex.channel4.Send;

final class PanBinding extends Binding.SendBinding {
  final ChannelStripParamFactory owner;

  PanBinding(ChannelStripParamFactory owner, int sendId) {
    super(sendId);
    this.owner = owner;
  }

  @Override
  public final Property<?> resolveSlot(Send send) {
    return send.pan;
  }
}
