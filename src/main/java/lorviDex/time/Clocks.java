package lorviDex.time;

/**
 * Holds the clock the platform launcher installed.
 */
public final class Clocks {
	public static Clock current;

	private Clocks() {
	}
}
