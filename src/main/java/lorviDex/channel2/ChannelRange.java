package lorviDex.channel2;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ChannelRange {
    /**
     * The ranges of the consoles built by strips.StripFactory (keys "ch.N", "aux.N", ...). Their
     * layout lists these very objects, so the factory picks a builder by reference. The type
     * numbers are those of model.ChannelRegistry.
     */
    public static final ChannelRange CHANNEL = new ChannelRange("Channel", "ch", 0);
    public static final ChannelRange AUX = new ChannelRange("Aux", "aux", 1);
    public static final ChannelRange BUS = new ChannelRange("Bus", "bus", 6);
    public static final ChannelRange MAIN = new ChannelRange("Main", "main", 3);
    public static final ChannelRange MATRIX = new ChannelRange("Matrix", "mtx", 5);
    public static final ChannelRange DCA = new ChannelRange("DCA", "dca", 8);

    public final int index;
    public int count;
    public int offset;
    public final String key;
    public String label;

    public ChannelRange(String label, String key, int index) {
        this.label = label;
        this.key = key;
        this.index = index;
    }

    /**
     * An empty list when the range runs past the array. Otherwise it is a view backed by the
     * array, e.g. offset 8 and count 4 give elements 8 to 11.
     */
    public final List<lorviDex.channel2.Channel> slice(lorviDex.channel2.Channel[] mono) {
        if (offset + count > mono.length) {
            return new ArrayList<>();
        }
        return Arrays.asList(mono).subList(offset, count + offset);
    }

    public final boolean contains(int i) {
        // Half-open: offset is included and offset + count is not.
        return i >= offset && i < offset + count;
    }
}
