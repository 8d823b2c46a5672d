package lorviDex.telemetry;

/**
 * One recorded app event: a category, an action and an optional detail, stamped with the time it
 * was made.
 */
public final class TelemetryEvent {
	public final long time;
	public final String category;
	public final String action;
	public final String detail;

	public TelemetryEvent(String category, String action) {
		this(category, action, null);
	}

	public TelemetryEvent(String category, String action, String detail) {
		this.time = System.currentTimeMillis();
		this.category = category;
		this.action = action;
		this.detail = detail;
	}

	@Override
	public String toString() {
		return time + "\t" + category + "\t" + action + (detail == null ? "" : "\t" + detail);
	}
}
