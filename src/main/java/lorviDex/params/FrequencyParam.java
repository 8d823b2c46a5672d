/*
 * Logarithmic frequency range in Hz. The shorter constructors default to 20 Hz to 20 kHz and to
 * 120 steps, and every constructor chains to the four-argument form.
 */
package lorviDex.params;

import lorviDex.text.StringCodec;

public class FrequencyParam extends LogParam {
    public FrequencyParam(String name) {
        this(20, 20000, 120, name);
    }

    public FrequencyParam(String name, float minFreq, float maxFreq) {
        this(minFreq, maxFreq, 120, name);
    }

    public FrequencyParam(float minFreq, float maxFreq) {
        this(minFreq, maxFreq, 120, "");
    }

    public FrequencyParam(float minFreq, float maxFreq, float numSteps, String freq) {
        super(freq, minFreq, maxFreq, numSteps, " Hz", 0);
    }

    @Override
    public String format(float f) {
        // format uses the frequency formatter, whereas formatValue prints the looked-up value with
        // no decimals.
        return StringCodec.formatFrequency(lookup(f));
    }

    @Override
    public String formatValue(float f) {
        return StringCodec.format(lookup(f), 0, false);
    }
}
