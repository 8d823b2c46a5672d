/*
 * Holds the console-wide settings as five sub-setting groups, each built and registered by its own
 * constructor, plus preference properties that stay null here until a subclass constructor assigns
 * them. ClockSettings fills the haflags and clock fields and ChannelStrip the lock and mute
 * fields, so only a fully built subclass has them all set.
 */
package lorviDex.channel11;

import lorviDex.process.ProcessContext;
import lorviDex.persist.Persist;
import lorviDex.registry.ChannelRegistry;
import lorviDex.property.Property;

/**
 * Console settings: solo, fader, talkback, link and routing configuration, plus
 * preference properties that subclasses fill in.
 */
@Persist(id = "conSet")
public class ChannelBase
{
    public Property<Integer> haFlags;
    public Property<Boolean> lock;
    public Property<Boolean> hardMute;
    public Property<Boolean> dcaMute;
    public Property<Integer> clockRate;
    public Property<Integer> clockSource;

    public final SoloSettings solo;
    public final FaderSettings fader;
    public final TalkSettings talk;
    public final LinkSettings link;
    public final RoutingSettings routing;

    public ChannelBase(ChannelRegistry registry, ProcessContext<?> context)
    {
        // The layout's persist flag goes only to the talkback settings, where it decides whether
        // their properties are persisted and whether their config parsers are registered.
        boolean persistSelection = context.layout.persist;
        this.solo = new SoloSettings(context, registry);
        this.fader = new FaderSettings(context, registry);
        this.talk = new TalkSettings(context, registry, persistSelection);
        this.link = new LinkSettings(context, registry);
        this.routing = new RoutingSettings(context, registry);
    }
}
