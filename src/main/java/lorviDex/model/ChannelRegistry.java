package lorviDex.model;

import lorviDex.channel2.ChannelRange;

import java.util.List;

/**
 * The channel layout of a console: one range per channel type, each with a count and an offset
 * into the model's channel array. A layout sets the counts of the types it has; the others stay
 * empty.
 */
public abstract class ChannelRegistry {
    public final ChannelRange inputs = new ChannelRange("Input", "ch", 0);
    public final ChannelRange auxInputs = new ChannelRange("Aux In", "aux", 1);
    public final ChannelRange fxReturns = new ChannelRange("FX Return", "fxrtn", 2);
    public final ChannelRange buses = new ChannelRange("Bus", "bus", 6);
    public final ChannelRange fxSends = new ChannelRange("FX Send", "fxsend", 4);
    public final ChannelRange matrices = new ChannelRange("Matrix", "mtx", 5);
    public final ChannelRange mains = new ChannelRange("Main", "main", 3);
    public final ChannelRange dcas = new ChannelRange("DCA", "dca", 8);
    public final ChannelRange extras = new ChannelRange("Other", "other", 7);

    /**
     * Set by layouts whose channel counts the console does not let change.
     */
    public boolean fixedLayout;
    public lorviDex.options.OptionSets options;
    /**
     * Whether the console's own settings (such as talkback) are kept with the app's settings.
     */
    public boolean persist;

    /**
     * The ranges of this layout in channel order.
     */
    public abstract List<ChannelRange> getRanges();

    public abstract Palette createPalette();

    /**
     * Names the folder the settings of this layout are kept in, e.g. "/dl32".
     */
    public abstract String getStorageKey();

    /**
     * The values a channel's icon tag can take, in named groups, for the scribble strip's picker.
     * Empty here; a layout whose console names its icons lists them.
     */
    public lorviDex.data.ListModel getSourceCatalog() {
        return new lorviDex.data.ListModel();
    }

    /**
     * Lays the ranges out one after the other in the order of getRanges.
     */
    protected final void assignOffsets() {
        int offset = 0;
        for (ChannelRange range : getRanges()) {
            range.offset = offset;
            offset += range.count;
        }
    }

    public final int getChannelCount() {
        int count = 0;
        for (ChannelRange range : getRanges()) {
            count += range.count;
        }
        return count;
    }

    /**
     * The range of the given type, or null when this layout does not list it.
     */
    public final ChannelRange rangeFor(int index) {
        for (ChannelRange range : getRanges()) {
            if (range.index == index) {
                return range;
            }
        }
        return null;
    }
}
