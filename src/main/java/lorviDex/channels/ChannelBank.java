package lorviDex.channels;

import lorviDex.view.ViewHandler;

/**
 * Where the app's running remote-control handlers are found, so commands can reach other app
 * instances; empty while no remote server runs.
 */
public final class ChannelBank {
    private static volatile ViewHandler viewHandler;

    private ChannelBank() {
    }

    /**
     * The running view handler, or null.
     */
    public static ViewHandler viewHandler() {
        return viewHandler;
    }

    public static void setViewHandler(ViewHandler handler) {
        viewHandler = handler;
    }
}
