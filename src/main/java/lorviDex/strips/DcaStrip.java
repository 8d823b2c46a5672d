/*
 * Builds DCA strips that carry no audio modules. The fader, dynamics, EQ, insert, output, routing,
 * delay, link, gains and tag-list factories all return null. After StripBase.configure the
 * DcaChannel's mixer, bus and dsp are therefore null, hasInputs and hasControls are false, and the
 * controls reset is skipped. What remains is the key, the label, a mode, a config and a mix layout
 * that attaches groups.
 */
package lorviDex.strips;

import lorviDex.channel2.Channel;
import lorviDex.channel2.ChannelMode;
import lorviDex.channel8.ChannelConfig;
import lorviDex.channel8.InsertSlot;
import lorviDex.channel8.TagList;
import lorviDex.channelbuild.ChannelArrayBuilder;
import lorviDex.dynamics.DynamicsModule;
import lorviDex.eq.EqModule;
import lorviDex.eq.PeqSection;
import lorviDex.filter.GraphicEq;
import lorviDex.layouts.StripBuilder;
import lorviDex.console.Console;
import lorviDex.mixing.MixLayout;
import lorviDex.property.Property;
import org.dranevik.mixingstation.core.data.console.channels.items.ConfigData;
import org.dranevik.mixingstation.core.data.console.channels.items.DelayData;
import org.dranevik.mixingstation.core.data.console.channels.items.GroupData;
import org.dranevik.mixingstation.core.data.console.channels.items.PreampData;

final class DcaStrip extends StripBase {
    DcaStrip(ChannelArrayBuilder<Console> target) {
        super(target);
    }

    @Override
    public final ChannelMode createMode() {
        // Unlike ChannelStrip, this mode is left without the stereo flag set.
        return new ChannelMode(this.sequence);
    }

    @Override
    public final ConfigData createConfig() {
        return new ChannelConfig(this, false);
    }

    @Override
    public final String getKey() {
        return "dca." + (this.index + 1);
    }

    @Override
    public final String getLabel() {
        // Uses a plain number rather than LabelFormat as the other strips do: index 0 gives DCA 1.
        return "DCA " + (this.index + 1);
    }

    @Override
    public final MixLayout createMix() {
        // Passes false where the other strips pass true, and attaches only groups.
        final StripBuilder l = new StripBuilder(this, false);
        l.attachGroups();
        return l;
    }

    @Override
    public final lorviDex.channel2.Channel createChannel() {
        return new DcaChannel(this);
    }

    /**
     * Overrides StripBase, so no $solo property is created or registered for DCAs.
     */
    @Override
    public final Property<Boolean> createEnabledState() {
        return null;
    }

    @Override
    protected final lorviDex.dynamics2.DynamicsModule createFader(Channel l) {
        return null;
    }

    @Override
    protected final DynamicsModule createPanner(Channel l) {
        return null;
    }

    @Override
    protected final EqModule createSendProcessor(Channel l) {
        return null;
    }

    @Override
    public final PreampData createRouting() {
        return null;
    }

    @Override
    public final GraphicEq createGains() {
        return null;
    }

    @Override
    public final DelayData createSettings() {
        return null;
    }

    @Override
    public final GroupData createLink() {
        return null;
    }

    @Override
    protected final InsertSlot createInput() {
        return null;
    }

    @Override
    protected final PeqSection createOutput() {
        return null;
    }

    @Override
    protected final TagList createSettings2() {
        return null;
    }

    @Override
    protected final InsertSlot createSecondaryInput() {
        return null;
    }
}
