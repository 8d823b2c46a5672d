package lorviDex.app;

import lorviDex.activity.Timeline;
import lorviDex.common.VersionInfo;
import lorviDex.settings3.SettingsAccess;
import lorviDex.screen.ActivityHost;
import lorviDex.workspace.Workspace;
import lorviDex.workspace.WorkspaceView;

public interface ScreenHost {
    ActivityHost createActivityHost(App app);
    void applySettings(SettingsAccess settings);
    void attach(WorkspaceView navigator);
    void showToast(String s);
    /**
     * The default ignores the flag, so implementations override it only when they need to.
     */
    default void setBusy(boolean b) { }
    VersionInfo getAssets();
    Workspace getSession();
    void onBack();
    FileDialogHost getMenu();
    void onShow();
    void onHide();
    void onClose();
    Timeline getTimeline();

}
