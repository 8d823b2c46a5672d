package lorviDex.params;

/**
 * A gain in dB; the plain form covers -12 to +12 dB in 0.1 dB steps and starts at 0 dB.
 */
public class GainRange extends LinearRange {
	public GainRange() {
		super("Gain", -12.0F, 12.0F, 0.1F, " dB", 1, 0.5F);
	}

	public GainRange(float min, float max, float step) {
		super(min, max, step);
	}
}
