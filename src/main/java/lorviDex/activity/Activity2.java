package lorviDex.activity;

import lorviDex.app.App;
import lorviDex.info.InfoTable;
import lorviDex.menu.ActivityRequest;
import lorviDex.screen.Navigator;
import lorviDex.service.ServiceWorker;

import java.util.Map;

/**
 * A page of the app, created by id through the page registry and shown by a {@link Navigator}.
 * The navigator loads it (onEnter), stops it (onExit) and keeps its saved state in the history
 * under its id.
 */
public abstract class Activity2 {
    public final App app;
    public final int id;
    public String name;
    public Navigator navigator;
    /**
     * The service session, taken when the page is made and again when it loads. Null while no
     * service is bound.
     */
    public ServiceWorker session;
    public int gridSize;
    /**
     * How the page was reached: the overview strip sets 2 when it switches between channel pages.
     */
    public int state;

    private boolean ready;

    public Activity2(App app, int id) {
        this.app = app;
        this.id = id;
        this.name = getClass().getSimpleName();
        // A page opened on a channel is told the channel before it loads (EffectPage).
        this.session = app != null ? app.getSession() : null;
    }

    public final int getType() {
        return id;
    }

    public void attach(Navigator navigator) {
        this.navigator = navigator;
    }

    /**
     * Called while the previous page is still shown, so it can hand on its state.
     */
    public final void setPrevious(Activity2 previous) {
        onRestoreState(previous);
    }

    /**
     * Pages that work on the console session return true; the navigator does not load them while
     * no session exists.
     */
    public boolean needsService() {
        return false;
    }

    public final void setReady(boolean ready) {
        this.ready = ready;
    }

    public final boolean isReady() {
        return ready;
    }

    public final void load() {
        session = app.getSession();
        onEnter();
        ready = true;
    }

    public final void stop() {
        ready = false;
        onExit();
    }

    /**
     * Fills the request the display shows for this page: its tabs and its menu.
     */
    public final void fill(ActivityRequest request) {
        registerTabs(request);
        buildMenu(request);
    }

    public final void saveState(InfoTable history) {
        InfoTable table = new InfoTable();
        writeState(table);
        history.putTable(String.valueOf(id), table);
    }

    public final void restoreState(InfoTable history) {
        InfoTable table = history.getTable(String.valueOf(id));
        if (table != null) {
            readState(table);
        }
    }

    // --------------------------------------------------------------- //
    // Hooks
    // --------------------------------------------------------------- //

    public void onEnter() {
    }

    public void onExit() {
    }

    /**
     * Leaves the page and enters it again.
     */
    public void restart() {
        onExit();
        onEnter();
    }

    public void readState(InfoTable table) {
    }

    /**
     * What this page hands on to the page shown after it; null for nothing.
     */
    public Map<String, Object> pageSaved() {
        return null;
    }

    /**
     * Takes over what the page shown before hands on, while that page is still shown. previous is
     * null when there was none.
     */
    public void onRestoreState(Activity2 previous) {
    }

    public void writeState(InfoTable table) {
    }

    public void buildMenu(ActivityRequest menu) {
    }

    public void registerTabs(ActivityRequest request) {
    }

    public boolean selectTab(int tabId) {
        return false;
    }

    /**
     * A menu item or key of this page was pressed. Returns true when handled.
     */
    public boolean handleKey(int itemId) {
        return false;
    }

    public boolean handleNavKey(int keyCode) {
        return false;
    }

    /**
     * Back was pressed. Returns true when the page handled it; otherwise the navigator goes back
     * to the previous page.
     */
    public boolean handleBack() {
        return false;
    }

    public boolean canExit() {
        return true;
    }

    public int getLayoutIndex() {
        return 0;
    }

    public boolean isFullscreen() {
        return false;
    }

    public boolean isModal() {
        return false;
    }
}
