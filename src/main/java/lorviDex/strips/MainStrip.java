/*
 * Main bus strips: a BusStrip with keys main.N, a DelayChannel as delay settings, no bus routing
 * mode, and a mix layout that attaches inputs only.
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

class MainStrip extends BusStrip {
    MainStrip(ChannelArrayBuilder<Console> target) {
        super(target);
    }

    @Override
    public MixLayout createMix() {
        // Unlike BusStrip.createMix, only attachInputs is called, without attachTo.
        final StripBuilder l = new StripBuilder(this, true);
        l.attachInputs(this);
        return l;
    }

    @Override
    public final String getKey() {
        return "main." + (this.index + 1);
    }

    @Override
    public final String getLabel() {
        return "Main " + LabelFormat.toLabel(index + 1);
    }

    @Override
    public final DelayData createSettings() {
        return new DelayChannel(this);
    }

    /**
     * Returns null to drop the BusMode that BusStrip adds, leaving routing2 empty.
     */
    @Override
    protected final BusMode createRouting2() {
        return null;
    }
}
