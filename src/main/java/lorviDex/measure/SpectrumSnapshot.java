package lorviDex.measure;

/**
 * The levels of a spectrum measurement at one moment, one band per frequency, lowest first.
 */
public class SpectrumSnapshot {
    public final Band[] bands;

    public SpectrumSnapshot(Band[] bands) {
        this.bands = bands;
    }

    public static final class Band {
        public final float frequency;
        /** Level in dB. */
        public float level;

        public Band(float frequency, float level) {
            this.frequency = frequency;
            this.level = level;
        }
    }
}
