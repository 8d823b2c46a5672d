package lorviDex.params;

/**
 * Compressor threshold from -60 to 0 dB in half-dB steps, 0 dB by default.
 */
public class DynamicsThresholdRange extends LinearRange {
	public DynamicsThresholdRange() {
		super("Threshold", -60.0F, 0.0F, 0.5F, " dB", 1, 1.0F);
	}
}
