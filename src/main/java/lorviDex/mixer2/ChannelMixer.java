/*
 * Picks, for each channel range, one of two strategies for reading a channel's pair of peak
 * values, and builds one Pre/Post group per non-empty range. The constructor seeds styleMap with
 * one flag per range index (1 selects highlight, 0 selects plain). validate first lets the base
 * class read the settings' metering table into this node. It then walks the context's ranges and
 * sets every channel's owner to the strategy its range's flag selects.
 */
package lorviDex.mixer2;

import lorviDex.data.MappingException;
import lorviDex.model.ChannelRegistry;
import lorviDex.process.ProcessContext;
import lorviDex.channel2.Channel;
import lorviDex.channel2.ChannelRange;
import lorviDex.option.Option;
import lorviDex.mixer3.MixerSettings;
import lorviDex.property2.PeakFloatValue;

import java.util.ArrayList;
import java.util.List;

public class ChannelMixer extends MixerNode {
    private final ChannelRegistry registry;

    // Simple render strategies
    private final StyleSource plainStyle = new PlainStrategy();
    private final StyleSource highlightStyle = new HighlightStrategy();

    public ChannelMixer(final ChannelRegistry source) {
        this.registry = source;

        // Default flags highlight the output ranges (buses, FX sends, matrices, mains, DCAs) and leave the others
        // plain. Empty ranges get no entry.
        setStyleFlag(source.inputs, 0);
        setStyleFlag(source.auxInputs, 0);
        setStyleFlag(source.fxReturns, 0);
        setStyleFlag(source.buses, 1);
        setStyleFlag(source.fxSends, 1);
        setStyleFlag(source.matrices, 1);
        setStyleFlag(source.mains, 1);
        setStyleFlag(source.dcas, 1);
        setStyleFlag(source.extras, 0);
    }

    @Override
    public void validate(final MixerSettings model, final ProcessContext<?> view) throws MappingException {
        super.validate(model, view);
        // Runs only after the settings read succeeds, so owners reflect any flags that read wrote.
        // A MappingException stops the method before any owner changes.
        this.validate(view);
    }

    protected final void validate(final ProcessContext<?> view) {
        // Ranges come from the context's layout, not from the registry given to the constructor,
        // so the flags apply only where both use the same range indexes.
        for (final ChannelRange range : view.layout.getRanges()) {
            final StyleSource strategy = styleFor(range);
            final List<Channel> channels = range.slice(view.channels);
            for (final Channel channel : channels) {
                channel.owner = strategy;
            }
        }
    }

    @Override
    public List<Group> buildGroups() {
        final List<Group> output = new ArrayList<>();

        // Empty ranges are skipped, as in setStyleFlag, so every group built here has at least one
        // channel.
        for (final ChannelRange range : registry.getRanges()) {
            if (range.count == 0) {
                continue;
            }

            // Each group holds its single range, under the range's index, with the fixed options
            // Pre = 0 and Post = 1.
            final Group group = new Group(range.index);
            group.items.add(range);
            group.labels.add(Option.of("Pre", 0));
            group.labels.add(Option.of("Post", 1));

            output.add(group);
        }

        return output;
    }

    private StyleSource styleFor(final ChannelRange range) {
        // Keys are range indexes written as decimal strings, so index 3 is stored as "3". A
        // missing key counts as flag 0.
        final Integer size = styleMap.get(String.valueOf(range.index));
        final int styleId = size == null ? 0 : size.intValue();

        // Only flag 1 selects highlight; any other value, such as 0, 2 or -1, selects plain.
        return styleId == 1 ? highlightStyle : plainStyle;
    }

    protected final void setStyleFlag(final ChannelRange range, final int flag) {
        if (range.count == 0) {
            return;
        }

        // Putting an existing key replaces its flag, which lets a subclass overwrite the flags
        // this constructor sets.
        styleMap.put(String.valueOf(range.index), flag);
    }

    // ----- STRATEGIES -----

    public static final class PlainStrategy implements StyleSource {
        /**
         * Plain strategy: the input and output values form the pair.
         */
        @Override
        public final PeakFloatValue getPrimary(final Channel channel) {
            return channel.inputBus;
        }

        @Override
        public final PeakFloatValue getSecondary(final Channel channel) {
            return channel.outputBus;
        }
    }

    /**
     * Highlight strategy: the send and return values form the pair in place of input and output.
     */
    public static final class HighlightStrategy implements StyleSource {
        @Override
        public final PeakFloatValue getPrimary(final Channel channel) {
            return channel.sendBus;
        }

        @Override
        public final PeakFloatValue getSecondary(final Channel channel) {
            return channel.returnBus;
        }
    }
}
