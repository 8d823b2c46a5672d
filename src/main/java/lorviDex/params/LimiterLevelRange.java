package lorviDex.params;

/**
 * Output level from -24 to 0 dB in half-dB steps, 0 dB by default.
 */
public class LimiterLevelRange extends LinearRange {
	public LimiterLevelRange() {
		super("Level", -24.0F, 0.0F, 0.5F, " dB", 1, 1.0F);
	}
}
