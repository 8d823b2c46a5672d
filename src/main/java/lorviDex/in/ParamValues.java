package lorviDex.in;

/**
 * Choice labels shared by several effect modules; label i stands for the raw value i.
 */
public final class ParamValues {
    /**
     * Delay ratio of the second tap to the first.
     */
    public static final String[] delayPatterns = new String[] { "1/2:1", "2/3:1", "3/4:1", "7/8:1", "1:1", "1:9/8", "1:5/4", "1:4/3", "1:3/2" };

    public static final String[] dimensionModes = new String[] { "Mono", "Stereo" };

    public static final String[] suboctaveRanges = new String[] { "Low", "Mid", "High" };

    public static final String[] peakMeterModes = new String[] { "Peak", "RMS" };

    private ParamValues() {
    }
}
