package lorviDex.tap;

/**
 * Told the interval of a tapped tempo, in milliseconds.
 */
public interface TapListener {
	void onTap(double interval);
}
