/*
 * Builds the flat channel array of a process context from its layout's channel ranges. A subclass
 * supplies one ChannelBuilder per non-empty range. buildChannels builds each range's channels in
 * range order, then replays the builders' counters so each ends positioned past its range. Stereo
 * comes from the selection options and is copied into each builder.
 */
package lorviDex.channelbuild;

import lorviDex.channel2.Channel;
import lorviDex.channel2.ChannelRange;
import lorviDex.model.ChannelRegistry;
import lorviDex.process.ProcessContext;
import lorviDex.registry.ItemRegistry;
import lorviDex.selection.SelectionState;
import lorviDex.util.ArrayBuilder;

import java.util.List;

public abstract class ChannelArrayBuilder<T extends ProcessContext<?>> implements ChannelProvider {
    protected final boolean stereo;
    protected final ChannelRegistry channelRegistry;
    protected final T template;
    protected final SelectionState options;
    protected final ItemRegistry channelSignals;

    public ChannelArrayBuilder(T template, SelectionState options) {
        this.template = template;
        this.options = options;
        // Read once here, and ChannelBuilder copies it at construction, so later changes to the
        // options do not reach existing builders.
        stereo = options.complete;
        channelRegistry = template.layout;
        channelSignals = template.getRegistry();
    }

    @Override
    public Channel[] buildChannels() {
        List<ChannelRange> ranges = template.layout.getRanges();
        int n = ranges.size();
        ChannelGroup[] batch = new ChannelGroup[n];
        for (int i = 0; i < n; i++) {
            ChannelRange range = ranges.get(i);
            // Ranges with no channels get no builder and leave a null slot, which both loops below
            // skip.
            if (range.count > 0) {
                ChannelBuilder<T> b = createBuilder(range);
                batch[i] = new ChannelGroup<>(b, range);
            }
        }
        ArrayBuilder<Channel> builder = new ArrayBuilder<>(Channel.class, channelRegistry.getChannelCount());
        // generate all channels
        int sequence = 0;
        for (int i = 0; i < n; i++) {
            ChannelGroup g = batch[i];
            if (g == null) {
                continue;
            }
            // Starting each group's sequence at the current array size makes sequence the
            // channel's position in the flat array, and build advances it per channel. For
            // example, ranges of 2 and 3 channels start at 0 and 2, giving five channels.
            g.builder.sequence = builder.size;
            for (int k = 0; k < g.count; k++) {
                builder.add(g.builder.build());
            }
        }
        // update range specific indexes
        for (int i = 0; i < n; i++) {
            ChannelGroup g = batch[i];
            if (g == null) {
                continue;
            }
            // This pass rewinds index to 0 and sequence to the running total, then advances once
            // per channel without building. Each builder ends with index equal to its count and
            // sequence at the end of its range.
            g.builder.index = 0;
            g.builder.sequence = sequence;
            for (int k = 0; k < g.count; k++) {
                sequence++;
                g.builder.advance();
            }
        }
        return builder.items;
    }

    protected abstract ChannelBuilder<T> createBuilder(ChannelRange range);

    public static final class ChannelGroup<T extends ProcessContext<?>> {
        public final ChannelBuilder<T> builder;
        public final int count;

        public ChannelGroup(ChannelBuilder<T> b, ChannelRange range) {
            builder = b;
            count = range.count;
        }
    }
}
