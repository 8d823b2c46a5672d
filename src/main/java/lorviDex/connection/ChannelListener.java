package lorviDex.connection;

/**
 * Hears what a connection reports.
 */
public interface ChannelListener {
    void onMessage(String message, boolean debug);

    void onError(String message);
}
