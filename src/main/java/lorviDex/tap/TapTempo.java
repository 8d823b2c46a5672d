package lorviDex.tap;

/**
 * Turns taps into a tempo: from the second tap on, the listener hears the mean interval of the
 * last taps. A pause longer than the longest interval starts a new count.
 */
public final class TapTempo {
	/**
	 * The longest interval that still counts, in milliseconds.
	 */
	private static final long MAX_INTERVAL = 3000;
	private static final int SAMPLES = 4;

	private final TapListener listener;
	private final long[] intervals = new long[SAMPLES];
	private int count;
	private int next;
	private long lastTap = -1;

	public TapTempo(final TapListener listener) {
		this.listener = listener;
	}

	public void tap() {
		final long now = System.nanoTime() / 1000000L;
		final long interval = now - lastTap;
		if (lastTap < 0 || interval > MAX_INTERVAL) {
			count = 0;
			next = 0;
		} else {
			intervals[next] = interval;
			next = (next + 1) % SAMPLES;
			count = Math.min(count + 1, SAMPLES);
			long sum = 0;
			for (int i = 0; i < count; i++) {
				sum += intervals[i];
			}
			listener.onTap((double) sum / count);
		}
		lastTap = now;
	}
}
