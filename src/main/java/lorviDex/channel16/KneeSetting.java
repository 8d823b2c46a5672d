package lorviDex.channel16;

import lorviDex.control.Binding;
import lorviDex.settings.DynamicsSettings;
import lorviDex.property.Property;

/** Binding for {@code dyn.knee}. */
final class KneeSetting extends Binding.PrimarySourceBinding {
	final ChannelStripSpec owner;

	KneeSetting(ChannelStripSpec owner) {
		super();
		this.owner = owner;
	}

	/**
	 * Routes dyn.knee to the knee property of the given dynamics settings.
	 */
	@Override
	public final Property<?> getRoute(DynamicsSettings d) {
		return d.getKnee();
	}
}
