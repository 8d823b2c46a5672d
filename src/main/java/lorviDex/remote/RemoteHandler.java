package lorviDex.remote;

import lorviDex.devices.DeviceListener;
import lorviDex.devices.RemoteDevice;
import lorviDex.message.Packet;
import lorviDex.server.RemoteServer;
import lorviDex.state.HostState;

import java.net.InetSocketAddress;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Publishes states of this app at their paths and takes messages for them. Another instance asks
 * for a state with /subscribe and the path, and stops with /unsubscribe; it then gets the value
 * at once and on each change. The states other instances send are kept on their devices.
 */
public abstract class RemoteHandler<C> {
    public static final String SUBSCRIBE = "/subscribe";
    public static final String UNSUBSCRIBE = "/unsubscribe";
    /**
     * The state of another instance that its device keeps as its open views.
     */
    public static final String VIEW_IDS = "/state/view/id";

    protected final RemoteServer server;
    protected final C controller;
    public final List<RemoteDevice> devices = new CopyOnWriteArrayList<>();
    private final List<DeviceListener> deviceListeners = new CopyOnWriteArrayList<>();
    private final Map<RemotePath, HostState<?>> states = new LinkedHashMap<>();
    private final Map<RemotePath, Set<InetSocketAddress>> subscribers = new ConcurrentHashMap<>();

    public RemoteHandler(RemoteServer server, C controller) {
        this.server = server;
        this.controller = controller;
    }

    protected final void addState(HostState<?> state, String path) {
        states.put(new RemotePath(path), state);
    }

    /**
     * Starts the states and takes messages from the server.
     */
    public void start() {
        for (Map.Entry<RemotePath, HostState<?>> e : states.entrySet()) {
            e.getValue().attach(this, e.getKey());
        }
        server.addHandler(this);
    }

    /**
     * Stops the states and takes no more messages.
     */
    public void stop() {
        server.removeHandler(this);
        for (HostState<?> state : states.values()) {
            state.detach();
        }
    }

    /**
     * True when the message was for this handler.
     */
    public boolean handle(Packet packet, InetSocketAddress source) {
        if (SUBSCRIBE.equals(packet.address) || UNSUBSCRIBE.equals(packet.address)) {
            if (!(packet.argument instanceof String)) {
                return false;
            }
            RemotePath path = new RemotePath((String) packet.argument);
            HostState<?> state = states.get(path);
            if (state == null) {
                return false;
            }
            if (SUBSCRIBE.equals(packet.address)) {
                subscribers.computeIfAbsent(path, p -> ConcurrentHashMap.newKeySet()).add(source);
                server.send(new Packet(path.path, state.getValue()), source);
            } else {
                Set<InetSocketAddress> targets = subscribers.get(path);
                if (targets != null && targets.remove(source) && targets.isEmpty()) {
                    unsubscribe(path);
                }
            }
            return true;
        }
        if (VIEW_IDS.equals(packet.address) && packet.argument instanceof String) {
            RemoteDevice device = deviceAt(source);
            device.openViews.setValue((String) packet.argument, this);
            for (DeviceListener listener : deviceListeners) {
                listener.onUpdate(device);
            }
            return true;
        }
        return false;
    }

    /**
     * Stops sending the path's state.
     */
    public void unsubscribe(RemotePath path) {
        subscribers.remove(path);
    }

    /**
     * Sends a state's new value to those who asked for it.
     */
    public void publish(RemotePath path, Object value) {
        Set<InetSocketAddress> targets = subscribers.get(path);
        if (targets == null) {
            return;
        }
        Packet packet = new Packet(path.path, value);
        for (InetSocketAddress target : targets) {
            server.send(packet, target);
        }
    }

    public void addDeviceListener(DeviceListener listener) {
        deviceListeners.add(listener);
    }

    public void removeDeviceListener(DeviceListener listener) {
        deviceListeners.remove(listener);
    }

    /**
     * The instance at the address is gone: its device is dropped and the listeners told.
     */
    public void dropDevice(InetSocketAddress address) {
        for (RemoteDevice device : devices) {
            if (device.address.equals(address)) {
                devices.remove(device);
                for (DeviceListener listener : deviceListeners) {
                    listener.detach(device);
                }
            }
        }
    }

    private RemoteDevice deviceAt(InetSocketAddress address) {
        for (RemoteDevice device : devices) {
            if (device.address.equals(address)) {
                return device;
            }
        }
        RemoteDevice device = new RemoteDevice(address, server);
        devices.add(device);
        for (DeviceListener listener : deviceListeners) {
            listener.bindTo(device);
        }
        return device;
    }
}
