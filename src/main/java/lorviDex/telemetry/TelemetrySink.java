package lorviDex.telemetry;

/**
 * Where app events are recorded.
 */
public interface TelemetrySink {
	/**
	 * The app's data directory; the sink keeps its files below it.
	 */
	void setDirectory(String directory);

	void record(TelemetryEvent event);

	/**
	 * Writes out what was recorded so far.
	 */
	void flush();

	/**
	 * Drops every event.
	 */
	final class Empty implements TelemetrySink {
		@Override
		public void setDirectory(String directory) {
		}

		@Override
		public void record(TelemetryEvent event) {
		}

		@Override
		public void flush() {
		}
	}
}
