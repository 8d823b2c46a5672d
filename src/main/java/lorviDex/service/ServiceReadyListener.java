package lorviDex.service;

/**
 * Told once the requested service is bound and usable.
 */
public interface ServiceReadyListener {
    void serviceReady(ServiceHost service);
}
