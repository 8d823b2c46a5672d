package lorviDex.host;

import lorviDex.net.Source;

/**
 * The firmware matches no lane of the model. The source of the nearest lower lane can still be
 * used.
 */
public final class ConnectException extends Exception {
    public final Source source;

    public ConnectException(Source source) {
        super("Firmware not supported");
        this.source = source;
    }
}
