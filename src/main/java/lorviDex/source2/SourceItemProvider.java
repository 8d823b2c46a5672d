/*
 * Computes the item for a channel's currently selected source. It listens to preSource, sendIndex
 * and levelValue only when the channel's config is a ChannelConfig with a preSource; otherwise it
 * always yields an empty event. With mode 0, a false levelValue reads sendIndex and a true one
 * reads preSource. The chosen index is then resolved using the numbering that SourceOptions
 * offers.
 */
package lorviDex.source2;

import lorviDex.binding2.ComputedProperty;
import lorviDex.channel2.Channel;
import lorviDex.channel7.ChannelConfig;
import lorviDex.process.ChangeEvent;
import lorviDex.process.ProcessContext;

/**
 * Gives the item of the source that is selected in the channel settings.
 */
public final class SourceItemProvider extends ComputedProperty
{
    private final int mode;
    /**
     * Despite its name, this field holds the process context, whose sources array itemForIndex
     * indexes.
     */
    private final ProcessContext<?> channel;
    private final org.dranevik.mixingstation.core.data.console.channels.items.PreampData source;
    private final ChannelConfig controls;

    public SourceItemProvider(ProcessContext<?> pc, Channel channel)
    {
        this.channel = pc;
        if (channel.config instanceof ChannelConfig)
        {
            controls = (ChannelConfig) channel.config;
        }
        else
        {
            controls = null;
        }
        source = channel.routing;
        mode = 0;
    }

    @Override
    public void startListening()
    {
        if (controls != null && this.controls.preSource != null)
        {
            this.controls.preSource.addListener(this);
            controls.sendIndex.addListener(this);
            controls.levelValue.addListener(this);
        }
    }

    @Override
    public void stopListening()
    {
        if (controls != null && this.controls.preSource != null)
        {
            this.controls.preSource.removeListener(this);
            controls.sendIndex.removeListener(this);
            controls.levelValue.removeListener(this);
        }
    }

    @Override
    public ChangeEvent compute()
    {
        if (controls != null && this.controls.preSource != null)
        {
            // mode is set to 0 in the constructor, so the choice depends only on levelValue here.
            if ((mode == 0 && !this.controls.levelValue.getValue()) || mode == 2)
            {
                return itemForIndex(this.controls.sendIndex.getValue());
            }
            return itemForIndex(this.controls.preSource.getValue());
        }
        return new ChangeEvent();
    }

    private ChangeEvent itemForIndex(int index)
    {
        int count = channel.sources.length;

        // Input ids run from 1000 to 1000 plus the source count minus one. For example, 1003
        // returns sources[3], and with 16 sources 1016 falls through.
        if (index >= 1000 &&
            index < 1000 + count)
        {
            return channel.sources[index - 1000];
        }
        // Ids from 2000 to 2032, and 17000, all give a new event built on the channel routing's
        // trim rather than on a stored item.
        if ((index >= 2000 &&
             index <= 2032) ||
             index == 17000)
        {
            return new ChangeEvent(source.trim, null);
        }
        return new ChangeEvent();
    }
}
