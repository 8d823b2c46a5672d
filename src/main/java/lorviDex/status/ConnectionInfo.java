package lorviDex.status;

/**
 * What a connection can tell about the console it reaches, beyond its address.
 */
public final class ConnectionInfo {
}
