package lorviDex.telemetry;

import lorviDex.activity.Activity2;
import lorviDex.hostbase.HostBase;

/**
 * The events recorded when the visible page, the console family or the session changes.
 */
public final class LifecycleEvents {
	private LifecycleEvents() {
	}

	public static TelemetryEvent activityChangeEvent(Activity2 activity) {
		return new TelemetryEvent("activity", "change", activity == null ? null : activity.id + " " + activity.name);
	}

	public static TelemetryEvent activityChangeEvent(HostBase host) {
		return new TelemetryEvent("host", "change", host == null ? null : host.getName());
	}

	public static TelemetryEvent sessionChangeEvent() {
		return new TelemetryEvent("session", "change");
	}
}
