package lorviDex.timing;

/**
 * Called by a {@link Queue2} each time its timer runs out.
 */
public interface ClientListener {
	void onTimeout();
}
