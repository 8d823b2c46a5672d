package lorviDex.threading;

/**
 * Queues work for the platform's main thread.
 */
public interface MainThreadPoster {
	void post(Runnable runnable);
}
