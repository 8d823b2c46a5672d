package lorviDex.session;

import lorviDex.screen.Navigator;
import lorviDex.service.ServiceWorker;

/**
 * Opens a started console session: the app now relies on the service holding it, and the
 * session's mixer view (page 6) is shown.
 */
public final class SessionLauncher {
    private SessionLauncher() {
    }

    public static void launch(ServiceWorker session, Navigator navigator) {
        navigator.app.useService = true;
        navigator.navigateTo(navigator.findActivity(6));
    }
}
