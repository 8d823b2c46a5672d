package lorviDex.applink;

import java.util.Objects;

/**
 * Another instance of the app seen on the network through App-Link: its device name, its group
 * and when it was last heard from (milliseconds since the epoch). Two entries are the same app
 * when name and group match, so an update replaces the listed entry.
 */
public final class AppInfo {
	public final String name;
	public final String group;
	public final long time;

	public AppInfo(String name, String group, long time) {
		this.name = name;
		this.group = group;
		this.time = time;
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) {
			return true;
		}
		if (!(o instanceof AppInfo)) {
			return false;
		}
		AppInfo other = (AppInfo) o;
		return Objects.equals(name, other.name) && Objects.equals(group, other.group);
	}

	@Override
	public int hashCode() {
		return Objects.hash(name, group);
	}

	@Override
	public String toString() {
		return name + " (" + group + ")";
	}
}
