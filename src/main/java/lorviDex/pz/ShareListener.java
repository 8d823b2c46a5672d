/*
 * Receives the outcome of a login prompt: either logged in or cancelled.
 */
package lorviDex.pz;

public interface ShareListener {

	void onLoggedIn();

	void onCancel();

}
