/*
 * Primary-source binding that ChannelParams returns for the 'dyn.knee' key; getRoute returns the
 * knee property of the given DynamicsSettings.
 */
package lorviDex.channel16;

import lorviDex.control.Binding;
import lorviDex.property.Property;
import lorviDex.settings.DynamicsSettings;

/** Dynamics knee binding. */
final class KneeParam extends Binding.PrimarySourceBinding {
   final ChannelParams owner;
   KneeParam(ChannelParams o) { owner = o; }
   @Override public final Property<?> getRoute(DynamicsSettings pSettings) { return pSettings.getKnee(); }
}
