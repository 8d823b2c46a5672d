package lorviDex.params;

import lorviDex.controls.LinearRange;

/** The gain parameter */
public final class GainParam extends LinearRange {
    public GainParam() {
        this("Gain");
    }

    /**
     * -15 to +15 dB in 0.2 steps, one decimal.
     */
    public GainParam(String param) {
        super(-15f, 15f, 0.2f, param, 1, " dB", 0f);
    }
}
