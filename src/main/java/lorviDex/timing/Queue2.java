package lorviDex.timing;

/**
 * A timer that calls its listener after a delay and then repeatedly, until stopped.
 */
public abstract class Queue2 {
	public volatile ClientListener listener;
	/**
	 * True while the timer runs.
	 */
	public volatile boolean ready;

	/**
	 * Starts the timer; a timer that already runs keeps its schedule.
	 */
	public abstract void start();

	public abstract void stop();
}
