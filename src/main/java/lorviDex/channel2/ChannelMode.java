package lorviDex.channel2;

/**
 * Where a channel sits in its model and how it is set up.
 */
public class ChannelMode {
    /**
     * Position in the model's channel array.
     */
    public final int index;
    /**
     * Index of the channel's range (its type); see ChannelRegistry.rangeFor.
     */
    public int segment;
    /**
     * Position among the channels other channels send to, or -1.
     */
    public int busIndex = -1;
    public boolean stereo;
    /**
     * Linked to its neighbour as a stereo pair.
     */
    public boolean linked;
    /**
     * The channel can be linked to its neighbour.
     */
    public boolean linkable;
    /**
     * The channel also has output and return meters.
     */
    public boolean hasOutputBuses;
    /**
     * The second channel of a pair.
     */
    public boolean secondary;
    /**
     * The first entry of the channel's source list is not one of its sources.
     */
    public boolean skipFirst;

    public ChannelMode(int index) {
        this.index = index;
    }
}
