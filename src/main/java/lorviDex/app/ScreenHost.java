/*
 * Platform services the App depends on: activity host creation, settings, service binding and
 * release, session, version, menu and back handling.
 */
package lorviDex.app;

import lorviDex.service.ServiceReadyListener;
import lorviDex.service.ServiceWorker;
import lorviDex.settings3.SettingsAccess;
import lorviDex.screen.ActivityHost;
import lorviDex.version.VersionInfo;

public interface ScreenHost {
    ActivityHost createActivityHost(App app);
    void applySettings(SettingsAccess settings);
    void requestService(ServiceReadyListener listener);
    void abortWithMessage(String s);
    /**
     * Does nothing unless a platform overrides it.
     */
    default void setMulticastEnabled(boolean b) { }
    VersionInfo createVersionInfo();
    ServiceWorker getSession();
    void onBack();
    FileDialogHost getMenu();
    void startWorkerService();
    void stopWorkerService();
    void releaseService();

}
