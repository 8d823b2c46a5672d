package lorviDex.discovery;

import java.net.InetAddress;

/**
 * A console that answered a discovery probe.
 */
public final class DiscoveredServer {
    public final String name;
    public final InetAddress address;

    public DiscoveredServer(String name, InetAddress address) {
        this.name = name;
        this.address = address;
    }
}
