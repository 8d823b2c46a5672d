/*
 * Completes the console settings and keeps each sourced channel's muted flag derived from the hard
 * and DCA mute preferences. The constructor runs after ClockSettings and ChannelBase. It then
 * registers the name, the lock and the two mute preferences. It also subscribes one recompute path
 * to the mute preferences, every mute group's state, each DCA channel's enabled flag and each
 * sourced channel's mute and DCA group assignments. Any of these changes calls updateMutes, which
 * rewrites the muted flag of every channel that has a source.
 */
package lorviDex.channel11;

import lorviDex.process.ProcessContext;
import lorviDex.channel2.Channel;
import lorviDex.options.LengthOption;
import lorviDex.options.Option;
import lorviDex.options.TextOption;
import lorviDex.registry.ChannelRegistry;
import lorviDex.monitor.BitmaskUtil;
import lorviDex.groups.MuteGroup;
import lorviDex.property.ChangeListener;
import lorviDex.property.Property;
import lorviDex.property.PropertyFactory;

/**
 * Full console settings: adds the console name, the lock state and the hard and DCA
 * mute preferences, and keeps each channel's mute state in line with them.
 */
public final class ChannelStrip extends ClockSettings implements ChangeListener
{
    private final ProcessContext<?> context;
    public final Property<String> name;
    private final Property<Boolean>[] inputMutes;

    public ChannelStrip(ChannelRegistry registry, ProcessContext<?> context)
    {
        super(registry, context);

        this.context = context;
        PropertyFactory properties = context.properties;
        this.name = properties.stringProperty(
                "/-prefs/name",
                "",
                new Option[]{new TextOption(), new LengthOption(20)}
        );
        registry.register(this.name);

        this.lock = context.properties.booleanProperty("/-stat/lock", false);
        registry.register(this.lock);

        this.hardMute = context.properties.booleanProperty("/-prefs/hardmute", false);
        this.hardMute.addListener(this);
        registry.register(this.hardMute);

        this.dcaMute = context.properties.booleanProperty("/-prefs/dcamute", false);
        this.dcaMute.addListener(this);
        registry.register(this.dcaMute);

        for (MuteGroup muteGroup : context.muteGroups)
            muteGroup.state.addListener(this);

        // The DCA channels are the slice of context.channels that starts at offset and runs for
        // count entries; with offset 40 and count 8, channels 40 to 47 land in inputMutes 0 to 7.
        int start = context.layout.dcas.offset;
        int end = start + context.layout.dcas.count;

        this.inputMutes = new Property[context.layout.dcas.count];

        int index = 0;

        for (int i = start; i < end; i++)
        {
            Property<Boolean> store = context.channels[i].mix.enabled;
            store.addListener(this);
            this.inputMutes[index++] = store;
        }

        // One shared listener serves every channel's group assignments, because a change to any of
        // them can change which channels must be muted.
        ChannelRefresh refresh = new ChannelRefresh();

        for (Channel channel : context.channels)
        {
            if (channel.source != null)
            {
                channel.source.muteGroup.addListener(refresh);
                channel.source.dcaGroup.addListener(refresh);
            }
        }
    }

    @Override
    public final void dataChanged(Object data, Object source)
    {
        this.updateMutes();
    }

    /**
     * Hard mute is tested first, against the mute group states. The DCA test runs only when hard
     * mute has not already muted the channel, and it uses the DCA enabled flags gathered in the
     * constructor. With both preferences off the result is false, so switching them off unmutes
     * every sourced channel.
     */
    public final void updateMutes()
    {
        for (Channel channel : this.context.channels)
        {
            if (channel.source != null)
            {
                boolean mute = false;

                if (this.hardMute.getValue().booleanValue())
                    mute = BitmaskUtil.isAnySet(channel.source.muteGroup, this.context.muteGroups);

                if (!mute && this.dcaMute.getValue().booleanValue())
                    mute = BitmaskUtil.isAnyUnset(channel.source.dcaGroup, this.inputMutes);

                // The flag is written on every call with this object as origin, even when the
                // value has not changed.
                channel.source.muted.setValue(Boolean.valueOf(mute), this);
            }
        }
    }

    final class ChannelRefresh implements ChangeListener
    {
        @Override
        public final void dataChanged(Object data, Object source)
        {
            ChannelStrip.this.updateMutes();
        }
    }
}
