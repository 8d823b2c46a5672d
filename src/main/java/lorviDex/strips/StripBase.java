/*
 * Base builder for every strip type. configure fills a Strip with the objects the subclass factory
 * methods return, so each subclass decides which modules exist by returning an object or null. The
 * input, range and level factories are final and return null for all strips. The solo state is a
 * registered boolean property named after getKey.
 */
package lorviDex.strips;

import lorviDex.channel2.Channel;
import lorviDex.channel8.BusMode;
import lorviDex.channel8.InsertSlot;
import lorviDex.channel8.TagList;
import lorviDex.channelbuild.ChannelBuilder;
import lorviDex.channelbuild.ChannelArrayBuilder;
import lorviDex.channels.Strip;
import lorviDex.dynamics.DynamicsModule;
import lorviDex.eq.EqModule;
import lorviDex.eq.PeqSection;
import lorviDex.filter.ParametricEq;
import lorviDex.core.MixRouter;
import lorviDex.console.Console;
import lorviDex.property.Property;
import lorviDex.property2.PeakFloatValue;
import lorviDex.settings.DynamicsSettings;
import org.dranevik.mixingstation.core.data.console.channels.items.DynamicsData;

public abstract class StripBase extends ChannelBuilder<Console> {
    StripBase(ChannelArrayBuilder<Console> target) {
        super(target);
    }

    public abstract String getKey();

    public abstract String getLabel();

    @Override
    public final void configure(Channel channel) {
        // The channel must be a Strip, which the createChannel overrides return; anything else
        // throws ClassCastException.
        final Strip l = (Strip) channel;
        // The meters are set before the factory calls, and each factory receives the half-built
        // strip.
        l.outputBus = new PeakFloatValue();
        l.returnBus = new PeakFloatValue();
        l.mixer = createFader(l);

        l.bus = createPanner(l);
        l.dsp = createSendProcessor(l);
        l.panner = createSettings2();
        l.routing2 = createRouting2();

        l.destSetting = createSecondaryInput();
        l.sourceSetting = createInput();

        l.sendProcessor = createOutput();

        // The reset runs only when an EQ module was created.
        if (l.dsp != null) {
            l.controls.reset();
        }

        // Without a source nothing is routed; with one, mix.router must be a MixRouter.
        if (l.source != null) {
            ((MixRouter) l.mix.router).target = l.source.channelRef;
        }
    }

    protected abstract lorviDex.dynamics2.DynamicsModule createFader(Channel l);

    protected BusMode createRouting2() {
        return null;
    }

    protected abstract InsertSlot createInput();

    protected abstract InsertSlot createSecondaryInput();

    protected abstract PeqSection createOutput();

    protected abstract DynamicsModule createPanner(Channel l);

    protected abstract TagList createSettings2();

    protected abstract EqModule createSendProcessor(Channel channel);

    @Override
    public final DynamicsSettings createInputs() {
        return null;
    }

    @Override
    public final DynamicsData createRange() {
        return null;
    }

    @Override
    public final ParametricEq createLevels() {
        return null;
    }

    @Override
    public Property<Boolean> createEnabledState() {
        // Example: a channel strip at index 0 gets ch.1.$solo, default false.
        final Property<Boolean> value = context.properties.booleanProperty(getKey() + ".$solo", false);
        registry.register(value);
        return value;
    }
}
