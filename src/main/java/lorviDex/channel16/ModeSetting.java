/*
 * Binds the dyn.mode key to the lookahead property of the DynamicsSettings passed to getRoute, and
 * keeps the creating spec as owner.
 */
package lorviDex.channel16;

import lorviDex.control.Binding;
import lorviDex.settings.DynamicsSettings;
import lorviDex.property.Property;

/** Binding for {@code dyn.mode}. */
final class ModeSetting extends Binding.PrimarySourceBinding {
	final ChannelStripSpec owner;

	ModeSetting(ChannelStripSpec owner) {
		super();
		this.owner = owner;
	}

	@Override
	public final Property<?> getRoute(DynamicsSettings d) {
		return d.getLookahead();
	}
}
