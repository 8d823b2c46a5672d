package lorviDex.presenter;

import lorviDex.net.ServerAddress;

/**
 * Hears what a presenter finds and reports.
 */
public interface ConnectListener {
    /**
     * A console answered the search.
     */
    void onDeviceFound(ServerAddress server);

    /**
     * A connection was made; its firmware is checked before the model is built.
     */
    void checkFirmware(ServerAddress server);

    void onError(String message);

    void onLog(String message);
}
