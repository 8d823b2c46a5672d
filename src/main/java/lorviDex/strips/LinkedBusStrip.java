/*
 * Bus strip whose mix layout is an ExtendedStripBuilder with a shared Bus tag, attached to a range
 * of 8 that starts at the engine's slot offset.
 */
package lorviDex.strips;

import lorviDex.channel2.ChannelRange;
import lorviDex.channelbuild.ChannelArrayBuilder;
import lorviDex.layouts.ExtendedStripBuilder;
import lorviDex.console.Console;
import lorviDex.mixing.MixLayout;
import lorviDex.model.ConsoleModel;
import lorviDex.tags.BusTag;

final class LinkedBusStrip extends BusStrip {
    LinkedBusStrip(ChannelArrayBuilder<Console> target) {
        super(target);
    }

    @Override
    public final MixLayout createMix() {
        final ExtendedStripBuilder l = new ExtendedStripBuilder(this);
        l.tag = new BusTag("Bus");
        l.tag.shared = true;

        final ChannelRange range = new ChannelRange("", "", 4);
        range.offset = ((ConsoleModel) context.mixer).engine.slotOffset;
        range.count = 8;
        l.attachRange(range, this, "");
        l.attachInputs(this);
        // Set again after attachRange and attachInputs, so the tag is shared when attachTo runs,
        // whatever those calls did to it.
        l.tag.shared = true;
        l.attachTo(this);
        return l;
    }
}
