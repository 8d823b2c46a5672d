package lorviDex.scales;

/**
 * A frequency as the console codes it: log2 of the frequency in Hz, in 1/256 steps (the family's
 * fixed-point unit), so each octave is 256 codes; 20 Hz gives 1106 and 2000 Hz 2807.
 */
public final class FrequencyCodec {
    private FrequencyCodec() {
    }

    public static int encode(float hz) {
        return Math.round((float) (Math.log(hz) / Math.log(2) * 256));
    }
}
