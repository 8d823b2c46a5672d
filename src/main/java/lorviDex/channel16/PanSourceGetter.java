/*
 * Binds the send key pan: ch_idx is passed to the SendBinding constructor, and resolveSlot returns
 * the pan property of whichever non-null Send it is given.
 */
package lorviDex.channel16;

import lorviDex.control.Binding;
import lorviDex.channel4.Send;
import lorviDex.property.Property;

final class PanSourceGetter extends Binding.SendBinding {
    final ChannelEffectsFactory effects;

    PanSourceGetter(ChannelEffectsFactory factory, int ch_idx) {
        super(ch_idx);
        this.effects = factory;
    }

    @Override
    public final Property<?> resolveSlot(Send send) {
        return send.pan;
    }
}
