package lorviDex.connection;

/**
 * How a connection is started: manual leaves the sync to the user, debug reports debug messages.
 */
public final class ConnectionParams {
    public final boolean manual;
    public final boolean debug;

    public ConnectionParams(boolean manual, boolean debug) {
        this.manual = manual;
        this.debug = debug;
    }
}
