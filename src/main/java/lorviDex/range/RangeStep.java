package lorviDex.range;

/**
 * A labelled mark on a slider's scale at a normalized position; major marks are drawn stronger.
 */
public final class RangeStep {
	public final String label;
	public final float position;
	public final boolean major;

	public RangeStep(String label, float position, boolean major) {
		this.label = label;
		this.position = position;
		this.major = major;
	}
}
