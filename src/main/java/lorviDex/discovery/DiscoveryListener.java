package lorviDex.discovery;

/**
 * Told about each console that answers a discovery.
 */
public interface DiscoveryListener {
    void onServerFound(DiscoveredServer server);
}
