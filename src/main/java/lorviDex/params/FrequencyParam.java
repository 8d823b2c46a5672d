package lorviDex.params;

import lorviDex.controls.LogRange;
import lorviDex.text.StringCodec;

/**
 * Log range whose text shows the looked-up frequency, not the raw position.
 */
public final class FrequencyParam extends LogRange {
    public FrequencyParam(String name) {
        // Defaults to 20 to 20000 in 120 steps.
        this(20, 20000, 120, name);
    }

    public FrequencyParam(float minFreq, float maxFreq, float numSteps, String freq) {
        super(minFreq, maxFreq, numSteps, freq);
    }

    @Override
    public final String formatText(float f) {
        return StringCodec.formatFrequency(lookup(f));
    }

    /**
     * Rounds the looked-up value to a whole number.
     */
    @Override
    public final String formatValue(float f) {
        return StringCodec.formatNumber(lookup(f), 0, false);
    }
}
