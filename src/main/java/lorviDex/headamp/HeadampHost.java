package lorviDex.headamp;

import lorviDex.params.LinearRange;
import lorviDex.range.ParameterRange;

/**
 * The headamps of a console. Headamps with phantom power use the console's gain range; the others
 * use the default one.
 */
public class HeadampHost {
    public final ParameterRange gainRange;

    public HeadampHost(ParameterRange gainRange) {
        this.gainRange = gainRange;
    }

    /**
     * A new range on every call: -12 to +20 dB in 0.5 dB steps, starting at 0 dB.
     */
    public static ParameterRange defaultGain() {
        return new LinearRange("Gain", -12.0F, 20.0F, 0.5F, " dB", 1, 0.0F);
    }
}
