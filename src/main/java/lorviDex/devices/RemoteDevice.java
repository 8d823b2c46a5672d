package lorviDex.devices;

import lorviDex.message.Packet;
import lorviDex.property.BaseProperty;
import lorviDex.property.Property;
import lorviDex.server.RemoteServer;

import java.net.InetSocketAddress;

/**
 * Another instance of the app, as seen through the states it publishes.
 */
public final class RemoteDevice {
    public final InetSocketAddress address;
    /**
     * The ids of the views it shows, each followed by a comma, e.g. "6,13,".
     */
    public final Property<String> openViews = BaseProperty.of("");

    private final RemoteServer server;

    public RemoteDevice(InetSocketAddress address, RemoteServer server) {
        this.address = address;
        this.server = server;
    }

    /**
     * Sends a message to this instance, for example an action it should take.
     */
    public void send(Packet packet) {
        server.send(packet, address);
    }
}
