package lorviDex.host;

import lorviDex.net.Source;

/**
 * The firmware is newer than every lane of the model. The newest source is given.
 */
public final class TimeoutException2 extends Exception {
    public final Source source;

    public TimeoutException2(Source source) {
        super("Firmware too new");
        this.source = source;
    }
}
