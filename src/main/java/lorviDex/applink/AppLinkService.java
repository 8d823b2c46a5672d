package lorviDex.applink;

import lorviDex.link.AppLink;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The App-Link state of a session: its settings and the other app instances of the group that are
 * online. Whatever hears the instances on the network reports them through appSeen/appGone; the
 * observers follow each change and the listener (the settings page while shown) is told that the
 * link changed.
 */
public final class AppLinkService {
	/**
	 * Told that the link state changed.
	 */
	public interface Listener {
		void onLinkChanged();
	}

	public final AppLink config;
	/**
	 * The apps online now, in the order they were first seen.
	 */
	public final List<AppInfo> apps = new CopyOnWriteArrayList<>();
	private final List<AppLinkObserver> observers = new CopyOnWriteArrayList<>();
	public volatile Listener listener;

	public AppLinkService(AppLink config) {
		this.config = config;
	}

	public void addObserver(AppLinkObserver observer) {
		if (!observers.contains(observer)) {
			observers.add(observer);
		}
	}

	public void removeObserver(AppLinkObserver observer) {
		observers.remove(observer);
	}

	/**
	 * An app reported itself: a new one is added, a known one (same name and group) replaced.
	 */
	public void appSeen(AppInfo info) {
		int index = apps.indexOf(info);
		if (index < 0) {
			apps.add(info);
			for (AppLinkObserver observer : observers) {
				observer.onAppAdded(info);
			}
		} else {
			apps.set(index, info);
			for (AppLinkObserver observer : observers) {
				observer.onAppUpdated(info);
			}
		}
		notifyChanged();
	}

	/**
	 * An app went away; unknown apps are ignored.
	 */
	public void appGone(AppInfo info) {
		if (apps.remove(info)) {
			for (AppLinkObserver observer : observers) {
				observer.onAppRemoved(info);
			}
			notifyChanged();
		}
	}

	/**
	 * Drops every app, for example when the link is switched off.
	 */
	public void clear() {
		for (AppInfo info : apps) {
			appGone(info);
		}
	}

	private void notifyChanged() {
		Listener l = listener;
		if (l != null) {
			l.onLinkChanged();
		}
	}
}
