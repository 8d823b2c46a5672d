package lorviDex.applink;

/**
 * Told when an app instance comes online, goes away or reports again.
 */
public interface AppLinkObserver {
	void onAppAdded(AppInfo info);

	void onAppRemoved(AppInfo info);

	void onAppUpdated(AppInfo info);
}
