/*
 * Picks the event a channel follows. While the channel's return switch is on, it yields a
 * ChangeEvent built from the return trim. Otherwise it maps the integer from the channel config's
 * source adapter to an entry of host.sources. lastIndex holds the last index handled, so an
 * unchanged index returns the current value, and the return path resets it so the next lookup runs
 * again. startListening and stopListening add and remove this object as a listener on the return
 * switch and the index source.
 */
package lorviDex.channel10;

import lorviDex.binding2.ComputedProperty;
import lorviDex.channel2.Channel;
import lorviDex.headamp.HeadampHost;
import lorviDex.process.ChangeEvent;
import lorviDex.process.ProcessContext;
import lorviDex.property.Property;
import org.dranevik.mixingstation.core.data.console.channels.items.PreampData;

public class ChannelProcessor extends ComputedProperty {

    protected final ProcessContext<?> host;
    private final int mode;
    protected final PreampData channel;
    protected final Property<Integer> indexSource;
    protected final HeadampHost console;
    protected final boolean hasChannel;
    protected final boolean enabled;
    /**
     * The -10 sentinel differs from -1 ("no index"), so the first compute after construction or
     * after a return-path reset does the lookup instead of reusing value.
     */
    protected int lastIndex = -10;

    public ChannelProcessor(ProcessContext<?> host, Channel s) {
        this.host = host;
        mode = 0;
        PreampData routing = s.routing;
        // The routing is kept only when it and its returnOn exist, so later code needs only a null
        // check on channel before reading returnOn.
        this.channel = routing == null || routing.returnOn == null ? null : routing;
        indexSource = s.config.getSourceAdapter();
        console = (HeadampHost) host.headamps;
        hasChannel = this.channel != null;
        // Disabled when the channel mode's segment is in the host's excluded feature set; compute
        // then returns an empty ChangeEvent.
        enabled = !host.features.excluded.contains(s.mode.segment);
    }

    @Override
    public ChangeEvent compute() {
        // The return path wins over any source index.
        ChangeEvent event = muteProcessor();
        if (event != null) return event;

        Property<Integer> source = indexSource;
        int index = source == null ? -1 : source.getValue();

        // && binds tighter than ||, so this reads (no return channel and no index) or disabled.
        // For example, with a return channel and index -1, it falls through to entry 16.
        if (!hasChannel && index == -1 || !enabled) {
            return new ChangeEvent();
        }

        // Unchanged index: keep the current value
        if (index == lastIndex) return (ChangeEvent) value;

        lastIndex = index;

        // No index set: use entry 16
        if (index == -1) {
            // Needs at least 17 sources: with a length of 16, an empty event is returned instead.
            return host.sources.length <= 16 ? new ChangeEvent() : host.sources[16];
        }

        // Indices 0 to 15 select that source when the array is long enough; 16 and above give
        // empty events below.
        if (index < 16) {
            return index >= host.sources.length ? new ChangeEvent() : host.sources[index];
        }

        if (index == 16) {
            return new ChangeEvent();
        }

        return new ChangeEvent();
    }

    protected final ChangeEvent muteProcessor() {
        if (mode == 0) {
            if (channel != null && channel.returnOn.getValue()) {
                // Forces a fresh lookup once the return switch turns off, since value then still
                // holds the return-trim event.
                lastIndex = -10;
                return new ChangeEvent(channel.returnTrim, null);
            }
        }
        return null;
    }

    @Override
    public final void startListening() {
        PreampData routing;
        // The return switch is watched only when the channel exists; stopListening removes the
        // same listeners.
        if (mode == 0 && (routing = channel) != null) routing.returnOn.addListener(this);
        Property<Integer> source;
        if ((source = indexSource) != null) source.addListener(this);
    }

    @Override
    public final void stopListening() {
        Property<Integer> source;
        if ((source = indexSource) != null) source.removeListener(this);
        PreampData routing;
        if (mode == 0 && (routing = channel) != null) routing.returnOn.removeListener(this);
    }
}
