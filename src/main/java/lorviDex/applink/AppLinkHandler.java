package lorviDex.applink;

import lorviDex.activity.Activity2;
import lorviDex.app.App;
import lorviDex.devices.DeviceListener;
import lorviDex.devices.RemoteDevice;
import lorviDex.effects7.EffectPage;
import lorviDex.message.Packet;
import lorviDex.property.ChangeListener;
import lorviDex.property.Property;
import lorviDex.remote.RemoteHandler;
import lorviDex.runtime.AppRuntime;
import lorviDex.screen.Navigator;
import lorviDex.server.RemoteServer;
import lorviDex.services.Services;
import lorviDex.util.Strings;
import lorviDex.view.ViewHandler;

import java.net.InetSocketAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

/**
 * App-Link on the network. Each second this app announces its name and group (/applink/info) to
 * the configured peer and to every instance heard from, and answers a new instance at once. The
 * instances heard from are listed in the service until they are silent for a while. Those of the
 * same group are subscribed to at /state/view/id: the views they open are opened here, and the
 * channel selection goes both ways (/action/channel/select), sent while sendChSelect is on.
 * Messages are handled on the app's main thread.
 */
public final class AppLinkHandler extends RemoteHandler<AppLinkService> implements DeviceListener, ChangeListener<Integer> {
	public static final String INFO = "/applink/info";
	public static final String CHANNEL_SELECT = "/action/channel/select";
	static final long PERIOD = 1000;
	/**
	 * An instance not heard from for this long is gone.
	 */
	static final long TIMEOUT = 3500;

	private final App app;
	private final ViewHandler views;
	private final Map<InetSocketAddress, AppInfo> peers = new HashMap<>();
	private final Map<InetSocketAddress, String> peerViews = new HashMap<>();
	private Property<Integer> selectedChannel;
	private ScheduledFuture<?> ticks;
	private volatile boolean running;

	public AppLinkHandler(RemoteServer server, AppLinkService link, App app, ViewHandler views) {
		super(server, link);
		this.app = app;
		this.views = views;
	}

	@Override
	public void start() {
		super.start();
		running = true;
		views.addDeviceListener(this);
		selectedChannel = app.layers.getSelectedChannel();
		selectedChannel.addListener(this);
		ticks = Services.Executors.pool().scheduleWithFixedDelay(() -> AppRuntime.main.post(this::tick),
				0, PERIOD, TimeUnit.MILLISECONDS);
	}

	@Override
	public void stop() {
		running = false;
		ticks.cancel(false);
		selectedChannel.removeListener(this);
		views.removeDeviceListener(this);
		super.stop();
	}

	@Override
	public boolean handle(Packet packet, InetSocketAddress source) {
		if (INFO.equals(packet.address) && packet.argCount == 2) {
			if (!isSelf(source)) {
				post(() -> seen(source, (String) packet.arguments[0], (String) packet.arguments[1]));
			}
			return true;
		}
		if (CHANNEL_SELECT.equals(packet.address) && packet.argument instanceof Integer) {
			post(() -> {
				if (sameGroup(peers.get(source))) {
					selectedChannel.setValue((Integer) packet.argument, this);
				}
			});
			return true;
		}
		return false;
	}

	private void post(Runnable job) {
		AppRuntime.main.post(() -> {
			if (running) {
				job.run();
			}
		});
	}

	private void tick() {
		if (!running) {
			return;
		}
		long now = System.currentTimeMillis();
		for (Iterator<Map.Entry<InetSocketAddress, AppInfo>> it = peers.entrySet().iterator(); it.hasNext(); ) {
			Map.Entry<InetSocketAddress, AppInfo> peer = it.next();
			if (now - peer.getValue().time > TIMEOUT) {
				it.remove();
				peerViews.remove(peer.getKey());
				views.dropDevice(peer.getKey());
				controller.appGone(peer.getValue());
			}
		}
		Packet info = info();
		InetSocketAddress target = address(controller.config.peer);
		if (target != null) {
			server.send(info, target);
		}
		for (InetSocketAddress peer : peers.keySet()) {
			if (!peer.equals(target)) {
				server.send(info, peer);
			}
		}
	}

	private void seen(InetSocketAddress source, String name, String group) {
		AppInfo info = new AppInfo(name, group, System.currentTimeMillis());
		AppInfo before = peers.put(source, info);
		if (before == null) {
			server.send(info(), source);
		} else if (!before.equals(info)) {
			controller.appGone(before);
		}
		controller.appSeen(info);
		if (sameGroup(info)) {
			server.send(new Packet(SUBSCRIBE, VIEW_IDS), source);
		}
	}

	/**
	 * A subscribed instance of the group opened a view: it is opened here too, a channel page on
	 * the channel selected here (which the group's channel select sets). Its first report only
	 * tells where it stands.
	 */
	@Override
	public void onUpdate(RemoteDevice device) {
		String ids = device.openViews.getValue();
		post(() -> {
			String before = peerViews.put(device.address, ids);
			if (before == null || before.equals(ids) || ids.isEmpty() || !sameGroup(peers.get(device.address))) {
				return;
			}
			int id = Strings.splitToInts(ids, ',')[0];
			Navigator navigator = app.display.getNavigator();
			Activity2 current = navigator.getCurrent();
			Activity2 view = navigator.findActivity(id);
			if (view != null && (current == null || current.getType() != id)) {
				if (view instanceof EffectPage) {
					((EffectPage) view).setSelectedIndex(selectedChannel.getValue());
				}
				app.activityHost.replace(view);
			}
		});
	}

	@Override
	public void bindTo(RemoteDevice device) {
	}

	@Override
	public void detach(RemoteDevice device) {
	}

	/**
	 * The channel selected here goes to the instances of the group while sendChSelect is on.
	 */
	@Override
	public void dataChanged(Integer channel, Object source) {
		if (source == this || !running || !controller.config.sendChannelSelect) {
			return;
		}
		Packet select = new Packet(CHANNEL_SELECT, channel);
		for (Map.Entry<InetSocketAddress, AppInfo> peer : peers.entrySet()) {
			if (sameGroup(peer.getValue())) {
				server.send(select, peer.getKey());
			}
		}
	}

	private Packet info() {
		return new Packet(INFO, controller.config.name, controller.config.group);
	}

	private boolean sameGroup(AppInfo info) {
		return info != null && Objects.equals(info.group, controller.config.group);
	}

	/**
	 * Our own announcement, come back through the peer setting (this instance or a broadcast).
	 */
	private boolean isSelf(InetSocketAddress source) {
		try {
			return source.getPort() == server.port() && NetworkInterface.getByInetAddress(source.getAddress()) != null;
		} catch (SocketException e) {
			return false;
		}
	}

	/**
	 * "host:port", or null when empty or not of that form.
	 */
	private static InetSocketAddress address(String text) {
		int colon = text == null ? -1 : text.lastIndexOf(':');
		if (colon <= 0) {
			return null;
		}
		try {
			return new InetSocketAddress(text.substring(0, colon), Integer.parseInt(text.substring(colon + 1)));
		} catch (IllegalArgumentException e) {
			return null;
		}
	}
}
