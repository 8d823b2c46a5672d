/*
 * Sorts options into groups by channel range, keeping the first-seen order of ranges and of the
 * options within each range. Hidden specs are treated as channels and placed by their mode's
 * segment through the layout's rangeFor. All others go to an Other range with index -1. The result
 * list is cleared and refilled on each call.
 */
package lorviDex.param;

import lorviDex.model.ChannelRegistry;
import lorviDex.process.ProcessContext;
import lorviDex.channel2.Channel;
import lorviDex.channel2.ChannelRange;
import lorviDex.option.Option;
import lorviDex.util.Pair;

import java.util.ArrayList;
import java.util.List;

/// Groups options by the channel range of their entries.
public final class ParamGrouper {
    private final ChannelRegistry source;

    /**
     * groupByTrack returns this same list, so a later call clears and refills what an earlier
     * caller holds.
     */
    private final List<Pair<ChannelRange, List<Option<ParamSpec>>>> entries;

    public ParamGrouper(final ProcessContext<?> model) {
        this.entries = new ArrayList<>();
        this.source = model.layout;
    }

    public final List<Pair<ChannelRange, List<Option<ParamSpec>>>> groupByTrack(final Option<ParamSpec>[] items) {
        entries.clear();

        for (var i = 0; i < items.length; i++) {
            var option = items[i];

            ParamSpec spec = option.value;

            if (spec.isHidden()) {
                // Assumes every hidden spec is a Channel with a mode; any other type throws
                // ClassCastException here.
                int segment = ((Channel) spec).mode.segment;

                var range = source.rangeFor(segment);

                addToGroup(range, option);
            } else {
                // Entries that are not channels go to an "Other" range
                ChannelRange dummyRange = new ChannelRange("Other", "Other", -1);
                addToGroup(dummyRange, option);
            }
        }

        return entries;
    }

    private void addToGroup(final ChannelRange range, final Option<ParamSpec> item) {
        // Find existing entry for this range
        for (var entry : entries) {
            // Linear scan matching on range index, not identity. Two options whose segments fall
            // in the same range therefore share one entry.
            if (entry.first.index == range.index) {
                entry.second.add(item);
                return;
            }
        }

        // Create new entry
        final var items = new ArrayList<Option<ParamSpec>>();
        items.add(item);
        entries.add(new Pair<>(range, items));
    }
}
