package lorviDex.channel16;

import lorviDex.control.Binding;
import lorviDex.property.Property;
import lorviDex.channel4.Send;

/** Binding for the 'tap' property of the strip's n-th send. */
final class TapSetting extends Binding.SendBinding {
	final ChannelStripSpec owner;

	TapSetting(ChannelStripSpec owner, int n) {
		super(n);
		this.owner = owner;
	}

	/**
	 * Reads tap from the send that the base binding resolves for this slot.
	 */
	@Override
	public final Property<?> resolveSlot(Send send) {
		return send.tap;
	}
}
