/*
 * Matrix strips: a BusStrip with keys mtx.N, a DelayChannel as delay settings and no bus routing
 * mode; its mix layout attaches groups instead of inputs.
 */
package lorviDex.strips;

import lorviDex.channel8.BusMode;
import lorviDex.channel8.DelayChannel;
import lorviDex.channelbuild.ChannelArrayBuilder;
import lorviDex.layouts.StripBuilder;
import lorviDex.console.Console;
import lorviDex.mixing.MixLayout;
import lorviDex.text.LabelFormat;
import org.dranevik.mixingstation.core.data.console.channels.items.DelayData;

final class MatrixStrip extends BusStrip {
    MatrixStrip(ChannelArrayBuilder<Console> target) {
        super(target);
    }

    @Override
    public final String getKey() {
        return "mtx." + (index + 1);
    }

    @Override
    public final String getLabel() {
        return "Mtx " + LabelFormat.toLabel(index + 1);
    }

    @Override
    public final MixLayout createMix() {
        // Same as BusStrip except that attachGroups replaces both attachInputs and attachTo.
        final StripBuilder l = new StripBuilder(this, true);
        l.attachGroups();
        return l;
    }

    @Override
    public final DelayData createSettings() {
        return new DelayChannel(this);
    }

    /**
     * Null overrides BusStrip's BusMode, so routing2 stays empty.
     */
    @Override
    protected final BusMode createRouting2() {
        return null;
    }
}
