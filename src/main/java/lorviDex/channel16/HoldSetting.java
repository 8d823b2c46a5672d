/*
 * Binds the gate.hold key to the makeup property of the DynamicsSettings passed to getRoute, and
 * keeps the creating spec as owner.
 */
package lorviDex.channel16;

import lorviDex.control.Binding;
import lorviDex.settings.DynamicsSettings;
import lorviDex.property.Property;

/** Binding for {@code gate.hold}. */
final class HoldSetting extends Binding.SecondarySourceBinding {
	final ChannelStripSpec owner;

	HoldSetting(ChannelStripSpec owner) {
		super();
		this.owner = owner;
	}

	@Override
	public final Property<?> getRoute(DynamicsSettings d) {
		return d.getMakeup();
	}
}
