package lorviDex.params;

/**
 * An output level from -60 to +6 dB, starting at 0 dB.
 */
public class LevelParam extends LinearRange {
	public LevelParam() {
		super("Level", -60.0F, 6.0F, 0.5F, " dB", 1, 60.0F / 66.0F);
	}
}
