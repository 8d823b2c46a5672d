package lorviDex.panels;

/**
 * A view that can put part of what it shows back to its defaults.
 */
public interface ResettablePanel {
	/**
	 * Whether there is a part to reset, for example a selected band.
	 */
	boolean canReset();

	void reset();
}
