/*
 * Screen for managing saved layouts. onEnter pops the screen immediately and dispatches a notice,
 * so the screen closes as soon as it is entered. The menu built here uses key 37 for New, 10 for
 * Save/Load (component 18 of the app) and 17 for a confirmation before all layouts are cleared.
 * Row presses and menu index 1 both go to openLayoutScreen. onExit releases the list and selects
 * "default" again when autoLoad is set and that layout exists.
 */
package lorviDex.layout3;

import lorviDex.activity.Activity2;
import lorviDex.app.App;
import lorviDex.grid.RowListener;
import lorviDex.menu.ActivityRequest;
import lorviDex.model2.IndexedSink;
import lorviDex.events.ChangeDispatcher;
import lorviDex.pages.SaveLoadPage;
import lorviDex.grid.GridTable;
import lorviDex.ui3.MessageDialog;

public final class LayoutManagerScreen extends Activity2 implements RowListener, IndexedSink {
    /**
     * Ids 0 to 3 (Open, Edit, Duplicate, Delete) are the indices that accept branches on.
     */
    private final ActivityRequest[] menuItems = {new ActivityRequest(0, "Open", 17, 0), new ActivityRequest(1, "Edit", 16, 0), new ActivityRequest(2, "Duplicate", 40, 0), new ActivityRequest(3, "Delete", 14, 0)};
    private GridTable<Object> layoutList;
    private boolean autoLoad;

    public LayoutManagerScreen(App app) {
        super(app, 31);
    }

    @Override
    public final int getLayoutIndex() {
        return 0;
    }

    @Override
    public final void onEnter() {
        this.navigator.popActivity();
        ChangeDispatcher.dispatch("Only available in pro version", 0);
    }

    @Override
    public final void onExit() {
        GridTable<Object> listView = this.layoutList;
        if (listView != null) {
            listView.release();
        }
        if (this.autoLoad && this.session.layoutManager.has("default")) {
            this.session.layoutManager.select("default", true);
        }
    }

    @Override
    public final boolean handleKey(int itemId) {
        if (itemId == 10) {
            this.navigator.navigateTo((SaveLoadPage) this.app.getComponent(18));
        } else if (itemId == 17) {
            MessageDialog messageDialog = new MessageDialog(this.navigator, "Do you want to remove all layouts?");
            messageDialog.setTitle2("Remove all layouts?");
            messageDialog.addConfirmButton("Yes", id -> clearAllLayouts(id));
            messageDialog.addCancelButton("No", null);
            messageDialog.show();
        } else if (itemId != 37) {
            return false;
        } else {
            // New continues only when the session's selection is complete; otherwise an error
            // dialog reports restricted access mode.
            if (this.session.selection.complete) {
                throw null;
            }
            MessageDialog.errorDialog(this.navigator, "Error", "Not available in restricted access mode").show();
        }
        return true;
    }

    @Override
    public final void buildMenu(ActivityRequest m) {
        m.addItem(37, "New", 19, 0);
        m.addItem(10, "Save/Load", 9, 0);
        m.addItem(17, "Clear", 5, 0);
    }

    private void clearAllLayouts(int id) {
        throw null;
    }

    private void openLayoutScreen() {
        // 32 is the id LayoutListScreen passes to its superclass.
        this.navigator.findActivity(32);
        throw null;
    }

    @Override
    public final void onRowPress(int index, Object t) {
        openLayoutScreen();
    }

    @Override
    public final void onRowHover(int index, Object t) {
        throw null;
    }

    /**
     * Cell actions are ignored; only row presses and hovers are acted on.
     */
    @Override
    public final void onCellAction(int index, int columnIndex) {
    }

    @Override
    public final void accept(int i, Object t) {
        if (i == 0) {
            // 30 is the id LayoutScreen passes to its superclass.
            this.navigator.findActivity(30);
            throw null;
        }
        if (i == 1) {
            openLayoutScreen();
        } else if (i != 2) {
            if (i == 3) {
                throw null;
            }
        } else {
            throw null;
        }
    }
}
