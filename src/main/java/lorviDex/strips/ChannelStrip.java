/*
 * Builds full input channel strips and is the base for aux strips. Most factories here return real
 * objects, while createGains and the inherited createRouting2 return null. StripBase.configure
 * puts these objects into a new Strip, and the mix layout links the strip to the console engine's
 * range behind a shared Bus tag.
 */
package lorviDex.strips;

import lorviDex.channel2.Channel;
import lorviDex.channel2.ChannelMode;
import lorviDex.channel8.ChannelConfig;
import lorviDex.channel8.EqLayout;
import lorviDex.channel8.FilterChannel;
import lorviDex.channel8.InputDelay;
import lorviDex.channel8.InputStrip;
import lorviDex.channel8.InsertSlot;
import lorviDex.channel8.ItemState;
import lorviDex.channel8.TagList;
import lorviDex.channelbuild.ChannelArrayBuilder;
import lorviDex.channels.Strip;
import lorviDex.dynamics.DynamicsModule;
import lorviDex.eq.EqModule;
import lorviDex.eq.PeqSection;
import lorviDex.filter.GraphicEq;
import lorviDex.layouts.StripBuilder;
import lorviDex.tags.BusTag;
import lorviDex.console.Console;
import lorviDex.mixing.MixLayout;
import lorviDex.model.ConsoleModel;
import lorviDex.text.LabelFormat;
import org.dranevik.mixingstation.core.data.console.channels.items.ConfigData;
import org.dranevik.mixingstation.core.data.console.channels.items.DelayData;
import org.dranevik.mixingstation.core.data.console.channels.items.GroupData;
import org.dranevik.mixingstation.core.data.console.channels.items.PreampData;

class ChannelStrip extends StripBase {
    public ChannelStrip(ChannelArrayBuilder<Console> target) {
        super(target);
    }

    /**
     * Final, so aux, bus and all their subclasses also get a TagList.
     */
    @Override
    protected final TagList createSettings2() {
        return new TagList(this);
    }

    @Override
    public String getKey() {
        return "ch." + (this.index + 1);
    }

    @Override
    public String getLabel() {
        return "CH " + LabelFormat.toLabel(index + 1);
    }

    @Override
    public final ChannelMode createMode() {
        // Built from the builder's sequence and marked stereo; final, so aux and bus strips share
        // this mode.
        final ChannelMode mode = new ChannelMode(this.sequence);
        mode.stereo = true;
        return mode;
    }

    @Override
    public ConfigData createConfig() {
        return new ChannelConfig(this, true);
    }

    @Override
    public PreampData createRouting() {
        return new InputStrip(this, true);
    }

    @Override
    public MixLayout createMix() {
        // The shared Bus tag is set on the builder before attachRange is called. context.mixer
        // must be a ConsoleModel, or the cast throws ClassCastException.
        final StripBuilder l = new StripBuilder(this, true);
        l.attachTo(this);
        l.tag = new BusTag("Bus");
        l.tag.shared = true;
        l.attachRange(((ConsoleModel) context.mixer).engine, this, "", true, true);
        return l;
    }

    @Override
    protected lorviDex.dynamics2.DynamicsModule createFader(Channel l) {
        return new lorviDex.dynamics2.DynamicsModule(this, l);
    }

    @Override
    protected EqModule createSendProcessor(Channel l) {
        return new EqModule(this, l, new EqLayout(4),
                EqModule::machModelList);
    }

    @Override
    protected DynamicsModule createPanner(Channel l) {
        return new DynamicsModule(this, l, new FilterChannel(this, ".dynsc"));
    }

    /**
     * Becomes the Strip's destSetting, which getPrimary checks before sourceSetting; final, so aux
     * and bus strips keep it.
     */
    @Override
    protected final InsertSlot createSecondaryInput() {
        return new InsertSlot(this, false);
    }

    /**
     * Becomes sourceSetting, the fallback in getPrimary.
     */
    @Override
    protected InsertSlot createInput() {
        return new InsertSlot(this, true);
    }

    @Override
    protected PeqSection createOutput() {
        return new PeqSection(this);
    }

    @Override
    public DelayData createSettings() {
        return new InputDelay(this);
    }

    /**
     * Returns a plain Strip, which StripBase.configure requires because it casts the channel to
     * Strip.
     */
    @Override
    public final lorviDex.channel2.Channel createChannel() {
        return new Strip();
    }

    @Override
    public final GroupData createLink() {
        return new ItemState(context);
    }

    /**
     * No gains object is built for channel, aux, bus, main or matrix strips.
     */
    @Override
    public final GraphicEq createGains() {
        return null;
    }
}
