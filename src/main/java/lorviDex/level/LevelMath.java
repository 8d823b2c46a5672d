package lorviDex.level;

/**
 * Conversions between decibels and linear amplitude.
 */
public final class LevelMath {
	private LevelMath() {
	}

	public static float toLinear(float decibels) {
		return (float) Math.pow(10.0, decibels / 20.0);
	}

	public static float fromLinear(float linear) {
		return (float) (20.0 * Math.log10(linear));
	}
}
