package lorviDex.service;

import lorviDex.app.App;

/**
 * The background service that keeps a console session running while the app is not in front.
 */
public interface ServiceHost {
    /**
     * May be null when the service could not start its worker.
     */
    ServiceWorker getWorker();

    /**
     * Starts the worker for the app and keeps the device and network awake as the app's power
     * setting asks.
     */
    void acquireWakeLocks(App app);
}
