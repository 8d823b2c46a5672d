package lorviDex.host;

/**
 * The family has no sources for the model the server reports.
 */
public final class UnsupportedDeviceException extends Exception {
    public UnsupportedDeviceException(String message) {
        super(message);
    }
}
