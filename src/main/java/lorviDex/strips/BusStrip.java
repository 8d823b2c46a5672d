/*
 * Builds bus strips on top of AuxStrip. It adds back the bus routing mode, a dynamics section with
 * a bus side-chain filter and the main insert slot, and switches to the extended EQ layout. Fader
 * and output stay null because AuxStrip declares those factories final.
 */
package lorviDex.strips;

import lorviDex.channel2.Channel;
import lorviDex.channel8.BusMode;
import lorviDex.channel8.ChannelConfig;
import lorviDex.channel8.FilterChannel;
import lorviDex.channel8.EqExtendedLayout;
import lorviDex.channel8.InsertSlot;
import lorviDex.channelbuild.ChannelArrayBuilder;
import lorviDex.dynamics.DynamicsModule;
import lorviDex.eq.EqModule;
import lorviDex.layouts.StripBuilder;
import lorviDex.console.Console;
import lorviDex.mixing.MixLayout;
import lorviDex.text.LabelFormat;
import org.dranevik.mixingstation.core.data.console.channels.items.ConfigData;

class BusStrip extends AuxStrip {
    BusStrip(ChannelArrayBuilder<Console> target) {
        super(target);
    }

    @Override
    public String getKey() {
        return "bus." + (this.index + 1);
    }

    @Override
    public String getLabel() {
        return "Bus " + LabelFormat.toLabel(index + 1);
    }

    @Override
    protected BusMode createRouting2() {
        return new BusMode(this);
    }

    /**
     * Passes false where ChannelStrip passes true to ChannelConfig.
     */
    @Override
    public final ConfigData createConfig() {
        return new ChannelConfig(this, false);
    }

    @Override
    public MixLayout createMix() {
        // attachInputs runs before attachTo; MainStrip keeps only the first call and MatrixStrip
        // uses neither.
        final StripBuilder l = new StripBuilder(this, true);
        l.attachInputs(this);
        l.attachTo(this);
        return l;
    }

    /**
     * Final, so main, matrix and linked bus strips all use this same EQ.
     */
    @Override
    protected final EqModule createSendProcessor(Channel l) {
        return new EqModule(this, l, new EqExtendedLayout(), EqModule::piaModelList);
    }

    @Override
    protected final DynamicsModule createPanner(Channel l) {
        return new DynamicsModule(this, l, new FilterChannel.BusFilterChannel(this, ".dynsc"));
    }

    @Override
    protected final InsertSlot createInput() {
        return new InsertSlot(this, true);
    }
}
