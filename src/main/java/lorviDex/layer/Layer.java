package lorviDex.layer;

import lorviDex.measure.SpectrumSnapshot;

/**
 * A weighting laid over a measured spectrum before it is shown: 1 is A-weighting (IEC 61672), any
 * other choice leaves the levels flat.
 */
public final class Layer {
    private final boolean aWeighted;

    private Layer(boolean aWeighted) {
        this.aWeighted = aWeighted;
    }

    public static Layer create(Integer filter) {
        return new Layer(filter != null && filter == 1);
    }

    /**
     * Adds the weighting in dB to each band's level.
     */
    public void apply(SpectrumSnapshot snapshot) {
        if (!aWeighted) {
            return;
        }
        for (SpectrumSnapshot.Band band : snapshot.bands) {
            band.level += aWeighting(band.frequency);
        }
    }

    /**
     * The A-weighting gain in dB at a frequency in Hz; 0 dB at 1 kHz.
     */
    static float aWeighting(float frequency) {
        double f2 = (double) frequency * frequency;
        double ra = 12194.0 * 12194.0 * f2 * f2
                / ((f2 + 20.6 * 20.6) * Math.sqrt((f2 + 107.7 * 107.7) * (f2 + 737.9 * 737.9)) * (f2 + 12194.0 * 12194.0));
        return (float) (20.0 * Math.log10(ra) + 2.0);
    }
}
