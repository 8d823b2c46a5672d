/*
 * Builds aux strips as a ChannelStrip variant that returns null for the fader, panner, delay
 * settings, main insert and output section. After StripBase.configure the strip's mixer and
 * sourceSetting are therefore empty, so hasInputs is false and getPrimary can find an EQ only
 * through destSetting.
 */
package lorviDex.strips;

import lorviDex.channel2.Channel;
import lorviDex.channel8.EqStandardLayout;
import lorviDex.channel8.InputStrip;
import lorviDex.channel8.InsertSlot;
import lorviDex.channelbuild.ChannelArrayBuilder;
import lorviDex.dynamics.DynamicsModule;
import lorviDex.eq.EqModule;
import lorviDex.eq.PeqSection;
import lorviDex.console.Console;
import lorviDex.text.LabelFormat;
import org.dranevik.mixingstation.core.data.console.channels.items.DelayData;
import org.dranevik.mixingstation.core.data.console.channels.items.PreampData;

class AuxStrip extends ChannelStrip {
    AuxStrip(ChannelArrayBuilder<Console> target) {
        super(target);
    }

    @Override
    public String getKey() {
        // Index 0 gives the key aux.1; the key also names the strip's $solo property.
        return "aux." + (index + 1);
    }

    @Override
    public String getLabel() {
        return "Aux " + LabelFormat.toLabel(index + 1);
    }

    @Override
    public final PreampData createRouting() {
        return new InputStrip(this, false);
    }

    /**
     * Uses the standard EQ layout with null as the model-list argument, unlike the channel and bus
     * strips.
     */
    @Override
    protected EqModule createSendProcessor(Channel l) {
        return new EqModule(this, l, new EqStandardLayout(), null);
    }

    @Override
    protected final lorviDex.dynamics2.DynamicsModule createFader(Channel l) {
        return null;
    }

    @Override
    protected DynamicsModule createPanner(Channel l) {
        return null;
    }

    @Override
    public DelayData createSettings() {
        return null;
    }

    @Override
    protected InsertSlot createInput() {
        return null;
    }

    @Override
    protected final PeqSection createOutput() {
        return null;
    }
}
