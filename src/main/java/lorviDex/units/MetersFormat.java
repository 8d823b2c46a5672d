package lorviDex.units;

import lorviDex.range.ParameterRange;

/**
 * Shows a delay range as the distance sound travels in that time, in meters.
 */
public final class MetersFormat extends DistanceFormat {
    public MetersFormat(ParameterRange delay) {
        super(delay, 0.343f, " m");
    }
}
