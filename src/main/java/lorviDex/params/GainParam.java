/*
 * Linear gain range from -15 to 15 dB in 0.2 steps, labelled Gain unless given another name.
 */
package lorviDex.params;


/** The gain parameter */
public final class GainParam extends LinearRange {
    public GainParam() {
        this("Gain");
    }

    public GainParam(String param) {
        super(param, -15f, 15f, 0.2f, " dB", 1, 0f);
    }
}
