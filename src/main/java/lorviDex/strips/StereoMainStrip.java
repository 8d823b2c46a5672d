/*
 * Main strip used by the extended factories. Its mix layout is an ExtendedStripBuilder instead of
 * a plain StripBuilder, and everything else comes from MainStrip.
 */
package lorviDex.strips;

import lorviDex.channelbuild.ChannelArrayBuilder;
import lorviDex.layouts.ExtendedStripBuilder;
import lorviDex.layouts.StripBuilder;
import lorviDex.console.Console;
import lorviDex.mixing.MixLayout;

final class StereoMainStrip extends MainStrip {
    StereoMainStrip(ChannelArrayBuilder<Console> target) {
        super(target);
    }

    @Override
    public final MixLayout createMix() {
        final StripBuilder l = new ExtendedStripBuilder(this);
        l.attachInputs(this);
        return l;
    }
}
