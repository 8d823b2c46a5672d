/*
 * Secondary-source binding that ChannelParams returns for the 'gate.hold' key; getRoute picks its
 * property from the given DynamicsSettings.
 */
package lorviDex.channel16;

import lorviDex.control.Binding;
import lorviDex.property.Property;
import lorviDex.settings.DynamicsSettings;

/** Gate hold binding. */
final class HoldParam extends Binding.SecondarySourceBinding {
   final ChannelParams owner;
   HoldParam(ChannelParams o) { owner = o; }
   @Override public final Property<?> getRoute(DynamicsSettings pSettings) { return pSettings.getMakeup(); }
}
