package lorviDex.units;

import lorviDex.range.ParameterRange;

/**
 * Shows a delay range as the distance sound travels in that time, in feet.
 */
public final class FeetFormat extends DistanceFormat {
    public FeetFormat(ParameterRange delay) {
        super(delay, 1.12533f, " ft");
    }
}
