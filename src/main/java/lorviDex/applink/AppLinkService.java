package lorviDex.applink;

import lorviDex.app.App;
import lorviDex.app.ThreadTask;
import lorviDex.channels.ChannelBank;
import lorviDex.control.RemoteController;
import lorviDex.events.ChangeDispatcher;
import lorviDex.link.AppLink;
import lorviDex.mixer3.MixerSettings;
import lorviDex.property.ChangeListener;
import lorviDex.server.RemoteServer;
import lorviDex.transport.NetException;
import lorviDex.view.ViewHandler;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The App-Link state of a session: its settings and the other app instances that are online.
 * While the session runs and the link is enabled, a remote server on the configured port serves
 * this app's views (ViewHandler) and the AppLinkHandler reports the instances it hears through
 * appSeen/appGone; the observers follow each change and the listener (the settings page while
 * shown) is told that the link changed.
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
	private final ChangeListener<MixerSettings> settingsListener = (settings, source) -> update();
	private volatile App app;
	private App linked;
	private RemoteServer server;
	private ViewHandler views;
	private AppLinkHandler handler;

	public AppLinkService(AppLink config) {
		this.config = config;
	}

	/**
	 * Runs the link for the app from now on while it is enabled, following each load of the
	 * settings (the enable toggle applies at once); an app taking the session over takes the link.
	 */
	public void start(App app, MixerSettings settings) {
		this.app = app;
		if (!settings.listeners.contains(settingsListener)) {
			settings.addListener(settingsListener);
		}
		update();
	}

	public void stop(MixerSettings settings) {
		settings.listeners.remove(settingsListener);
		app = null;
		update();
	}

	/**
	 * The link closes at once; it opens on the app's main thread, where its pages are.
	 */
	private synchronized void update() {
		final App target = config.enabled ? app : null;
		if (target != linked) {
			close();
		}
		if (target != null) {
			new ThreadTask() {
				@Override
				protected void execute() {
					open(target);
				}
			}.runOnMainThread();
		}
	}

	private synchronized void open(App target) {
		if (server != null || target != app || !config.enabled) {
			return;
		}
		RemoteServer s = new RemoteServer(config.port);
		try {
			s.start();
		} catch (NetException e) {
			ChangeDispatcher.dispatch("App-Link: " + e.getMessage(), 0);
			return;
		}
		views = new ViewHandler(s, new RemoteController(target));
		views.start();
		handler = new AppLinkHandler(s, this, target, views);
		handler.start();
		ChannelBank.setViewHandler(views);
		server = s;
		linked = target;
	}

	private synchronized void close() {
		if (server == null) {
			return;
		}
		handler.stop();
		server.stop();
		ChannelBank.setViewHandler(null);
		final ViewHandler stopped = views;
		new ThreadTask() {
			@Override
			protected void execute() {
				stopped.stop();
			}
		}.runOnMainThread();
		server = null;
		linked = null;
		clear();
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
