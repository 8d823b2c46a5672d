package lorviDex.connect;

import lorviDex.app.App;
import lorviDex.launcher.LauncherSettings;
import lorviDex.net.ServerAddress;
import lorviDex.screen.Navigator;
import lorviDex.selection.SelectionState;
import lorviDex.service.ServiceHost;

import java.net.InetAddress;

/**
 * Starts a connection from the launcher. The background service that will hold the session is
 * started and bound first; then, with an address, the connect page for that console opens, and
 * without one the search page that looks for consoles on the network.
 */
public final class MixConnector {
    private final App app;
    private final Navigator navigator;
    private final LauncherSettings settings;

    public MixConnector(App app, Navigator navigator, LauncherSettings settings) {
        this.app = app;
        this.navigator = navigator;
        this.settings = settings;
    }

    public final void connect(SelectionState selection, InetAddress address) {
        app.screenHost.startWorkerService();
        app.screenHost.requestService(service -> serviceReady(service, selection, address));
    }

    private void serviceReady(ServiceHost service, SelectionState selection, InetAddress address) {
        service.acquireWakeLocks(app);
        if (address == null) {
            navigator.navigateTo(new SearchScreen(app, selection, settings));
            return;
        }
        ServerAddress server = new ServerAddress();
        server.address = address;
        server.name = address.getHostAddress();
        navigator.navigateTo(new Connector(app, selection, settings, server, null));
    }
}
