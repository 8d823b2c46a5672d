package lorviDex.params;

/**
 * Makeup gain from 0 to 24 dB in half-dB steps.
 */
public class GateMakeupRange extends LinearRange {
	public GateMakeupRange() {
		super("Makeup", 0.0F, 24.0F, 0.5F, " dB", 1, 0.0F);
	}
}
