/*
 * Builds Item objects from a process context or a channel strip. Out-of-range indexes get an
 * EmptyItem, and a strip first receives a ChannelMode for its segment.
 */
package lorviDex.item;

import lorviDex.process.ProcessContext;
import lorviDex.channel2.ChannelMode;
import lorviDex.channel3.ChannelStrip;

/**
 * Factory for creating Item instances from different arrays/sources.
 */
public final class ItemFactory {

    public static Item createFromArray(final int id, final ProcessContext<?> model, final int segment) {
        if (id >= 0 && id < model.channels.length) {
            return new Item(id, model.channels[id], segment);
        }
        return new EmptyItem();
    }

    public static Item createForSource(final int segment, final ChannelStrip source) {
        source.mode = new ChannelMode(segment);
        // Uses the segment as the id, with level -99 until loadLevel may replace it with the
        // strip's mixId.
        return new Item(segment, source, -99);
    }
}
