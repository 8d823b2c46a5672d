package lorviDex.mixer3;

/**
 * Control of the console's mix from outside this app. While it is active, the app's own mixer
 * stays off and the mix setup offers no menu.
 */
public final class ExternalControl {
	public boolean active;
}
