package lorviDex.ui;

/**
 * A channel strip panel that can be marked as the selected channel's.
 */
public interface Selectable {
	/**
	 * Hands the input handler to the panel's parts.
	 */
	void applyChildren(InputHandler handler);

	/**
	 * The index of the channel shown, -1 for none.
	 */
	int getIndex();

	void setPressed(boolean pressed);
}
