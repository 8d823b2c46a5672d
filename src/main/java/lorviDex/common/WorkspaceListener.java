package lorviDex.common;

import lorviDex.service.ServiceWorker;

/**
 * Told when the app's console session changes.
 */
public interface WorkspaceListener {
    void onWorkspaceChanged(ServiceWorker session);
}
