package lorviDex.presenter;

import lorviDex.ai.InterfaceInfo;
import lorviDex.ai.NetworkUtils;
import lorviDex.info.InfoTable;
import lorviDex.net.ServerAddress;
import lorviDex.transport.NetException;

import java.net.InetAddress;
import java.net.SocketException;
import java.net.UnknownHostException;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Finds the consoles of one family on the network and connects to one of them, telling its
 * listeners what it finds.
 */
public abstract class Presenter {
    /**
     * The stored settings of the connection with the app settings merged in ("nic" names the
     * network interface to use).
     */
    protected final InfoTable settings;
    private final List<ConnectListener> listeners = new CopyOnWriteArrayList<>();

    public Presenter(InfoTable settings) {
        this.settings = settings;
    }

    public final void addListener(ConnectListener listener) {
        listeners.add(listener);
    }

    public final void removeListener(ConnectListener listener) {
        listeners.remove(listener);
    }

    /**
     * Whether this presenter searches the network, so it needs the Wi-Fi.
     */
    public boolean isActive() {
        return true;
    }

    /**
     * Starts the search; what it finds goes to the listeners.
     */
    public abstract void scan() throws NetException;

    /**
     * Connects to the console at the address; the result goes to the listeners.
     */
    public abstract void connect(InetAddress address);

    /**
     * Stops the search.
     */
    public abstract void pause();

    /**
     * Stops the search and closes what is open for it.
     */
    public abstract void close();

    /**
     * Frees everything, the connection included.
     */
    public abstract void release();

    /**
     * The network interface named in the settings, else the first usable one; null when there
     * is none.
     */
    public final InterfaceInfo getPrimary() throws SocketException {
        String name = settings == null ? null : settings.getString("nic", null);
        if (name != null && !name.isEmpty()) {
            for (InterfaceInfo info : NetworkUtils.listInterfaces()) {
                if (name.equals(info.name) && NetworkUtils.isUsable(info)) {
                    return info;
                }
            }
        }
        return NetworkUtils.findDefaultInterface();
    }

    /**
     * Where a search is sent: the "searchAddress" of the settings when set, else the broadcast
     * address of the primary interface.
     */
    protected final InetAddress getTargetAddress() throws SocketException {
        String search = settings == null ? null : settings.getString("searchAddress", null);
        if (search != null && !search.isEmpty()) {
            try {
                return InetAddress.getByName(search);
            } catch (UnknownHostException e) {
                throw new SocketException("Unknown search address " + search);
            }
        }
        InterfaceInfo info = getPrimary();
        if (info == null || info.broadcast == null) {
            return NetworkUtils.broadcastAddress();
        }
        return info.broadcast;
    }

    protected final void publish(ServerAddress server) {
        for (ConnectListener listener : listeners) {
            listener.onDeviceFound(server);
        }
    }

    protected final void present(ServerAddress server) {
        for (ConnectListener listener : listeners) {
            listener.checkFirmware(server);
        }
    }

    protected final void reportError(String message) {
        for (ConnectListener listener : listeners) {
            listener.onError(message);
        }
    }

    protected final void log(String message) {
        for (ConnectListener listener : listeners) {
            listener.onLog(message);
        }
    }
}
