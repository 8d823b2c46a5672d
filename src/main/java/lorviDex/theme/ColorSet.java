package lorviDex.theme;

/**
 * The colours of a three-level meter, each lit and dimmed: low, mid and high.
 */
public final class ColorSet<T> {
    public final T low;
    public final T lowDim;
    public final T mid;
    public final T midDim;
    public final T high;
    public final T highDim;

    public ColorSet(T low, T lowDim, T mid, T midDim, T high, T highDim) {
        this.low = low;
        this.lowDim = lowDim;
        this.mid = mid;
        this.midDim = midDim;
        this.high = high;
        this.highDim = highDim;
    }
}
