package lorviDex.scope;

/**
 * Something a scope can switch on and off.
 */
public interface Toggleable {
	void onStateChanged(boolean on);
}
