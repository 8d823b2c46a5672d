package lorviDex.host;

/**
 * The firmware is older than every lane of the model.
 */
public final class ProtocolException extends Exception {
    public ProtocolException(String firmware) {
        super("Firmware " + firmware + " too old");
    }
}
