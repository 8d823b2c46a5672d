package lorviDex.services;

import lorviDex.platform.PlatformApi;
import lorviDex.threading.MainThreadPoster;

/**
 * Process-wide services, set up once by the platform launcher.
 */
public final class Services {
	/**
	 * The platform: thread pool, storage location, pinger and device hooks.
	 */
	public static PlatformApi Executors;
	/**
	 * Runs work on the platform's main (UI) thread.
	 */
	public static MainThreadPoster mainThread;

	private Services() {
	}

	/**
	 * True while a platform is set and running; the app shuts it down when it is disposed.
	 */
	public static boolean isInitialized() {
		return Executors != null && Executors.isRunning();
	}
}
