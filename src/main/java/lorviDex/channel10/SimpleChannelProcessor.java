/*
 * Variant of ChannelProcessor's compute with the same return-path, disabled and unchanged-index
 * handling but a different index map. Indices -1, 16 and 17 resolve to entry 16 when it exists, 0
 * to 15 to their own entry, and anything else to an empty event.
 */
package lorviDex.channel10;

import lorviDex.channel2.Channel;
import lorviDex.process.ChangeEvent;
import lorviDex.process.ProcessContext;
import lorviDex.property.Property;

public final class SimpleChannelProcessor extends ChannelProcessor {

    public SimpleChannelProcessor(ProcessContext<?> host, Channel s) {
        super(host, s);
    }

    @Override
    public final ChangeEvent compute() {
        ChangeEvent event = muteProcessor();
        if (event != null) return event;

        Property<Integer> source = indexSource;
        int index = source == null ? -1 : source.getValue();

        if (!hasChannel && index == -1 || !enabled) {
            return new ChangeEvent();
        }

        // Unchanged index: keep the current value
        if (index == lastIndex) return (ChangeEvent) value;

        lastIndex = index;

        // No index, 16 and 17 all use entry 16
        if (index == -1 || index == 16 || index == 17) {
            return host.sources.length <= 16 ? new ChangeEvent() : host.sources[16];
        }

        if (index < 16) {
            return index >= host.sources.length ? new ChangeEvent() : host.sources[index];
        }

        // Indices 18 and above give an empty event.
        return new ChangeEvent();
    }
}
