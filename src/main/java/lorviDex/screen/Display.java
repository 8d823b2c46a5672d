package lorviDex.screen;

import lorviDex.activity.Activity2;
import lorviDex.activity.Config;
import lorviDex.app.App;
import lorviDex.app.FileDialogHost;
import lorviDex.assets.FontManager;
import lorviDex.input.Dispatcher;
import lorviDex.menu.ActivityRequest;
import lorviDex.render.PoolBatch;
import lorviDex.ui3.BasePanel;
import lorviDex.widget.Widget;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;

/**
 * The screen the app draws on: its stage (overlay bar, page and popups), its navigator and the
 * fonts and icons of its widgets. Title, menu and tabs of the current page are shown in the overlay;
 * menu and tab presses go back to the page.
 */
public final class Display implements Config {
    public final App app;
    public final ActivityHost navigationListener;
    public final Navigator navigator;
    public final FontManager assets;
    public final GameStage stage;
    /**
     * The platform's dialogs, share sheet and document picker. Set by show, once the platform is
     * ready.
     */
    public FileDialogHost dialogs;
    public int orientation;
    private ActivityRequest request;

    public Display(App app, ActivityHost navigationListener) {
        this.app = app;
        this.navigationListener = navigationListener;
        this.assets = new FontManager();
        this.navigator = new Navigator(this, app);
        this.stage = new GameStage(this, navigator, new PoolBatch(), new Dispatcher(), this);
    }

    public final Navigator getNavigator() {
        return navigator;
    }

    public final FontManager getApp() {
        return assets;
    }

    public final GameStage getRoot() {
        return stage;
    }

    /**
     * Called by the platform once its dialogs can be used.
     */
    public final void show() {
        dialogs = app.screenHost.getMenu();
    }

    public final void setOrientation(int orientation) {
        this.orientation = orientation;
    }

    public final void render() {
        Gdx.gl.glClearColor(0f, 0f, 0f, 1f);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
        stage.act(Gdx.graphics.getDeltaTime());
        stage.draw();
        // The pooled batches reach GL only when flushed, once a frame.
        ((PoolBatch) stage.getBatch()).flushPools();
    }

    public final void resize(int width, int height) {
        // The stage's world is the screen in pixels, y growing downwards from the top as the
        // widgets, the touches and the flipped fonts measure it.
        stage.getViewport().setWorldSize(width, height);
        stage.getViewport().update(width, height, true);
        ((OrthographicCamera) stage.getCamera()).setToOrtho(true, width, height);
        stage.resize(width, height);
    }

    /**
     * Lays the overlay and the page out again, for example after the UI scale changed.
     */
    public final void redraw() {
        stage.resize(stage.width, stage.height);
    }

    // --------------------------------------------------------------- //
    // Overlay
    // --------------------------------------------------------------- //

    public final void showToast(String title) {
        stage.overlay.setTitle(title);
    }

    public final void showAlert(String subtitle) {
        stage.overlay.setSubtitle(subtitle);
    }

    public final void showBusy(boolean busy) {
        stage.overlay.setBusy(busy);
    }

    /**
     * Clears what the overlay shows for the page before it is loaded again.
     */
    public final void prepare(Activity2 activity) {
        request = null;
        stage.overlay.setRequest(null);
    }

    public final void apply(ActivityRequest request) {
        this.request = request;
        stage.overlay.setRequest(request);
    }

    /**
     * Opens the family's menu, the one of its menu page (6), whose entries that page handles.
     */
    public final void showMenu() {
        Activity2 family = navigator.findActivity(6);
        ActivityRequest menu = new ActivityRequest();
        family.buildMenu(menu);
        stage.overlay.openMenu(menu, family::handleKey);
    }

    /**
     * A menu entry or tab of the overlay was pressed; the current page handles it.
     */
    @Override
    public final void onActionClicked(int id) {
        Activity2 activity = navigator.getCurrent();
        if (activity == null) {
            return;
        }
        ActivityRequest request = this.request;
        if (request != null) {
            for (ActivityRequest tab : request.tabs) {
                if (tab.title == id) {
                    activity.selectTab(id);
                    return;
                }
            }
        }
        activity.handleKey(id);
    }

    // --------------------------------------------------------------- //
    // Page and popups
    // --------------------------------------------------------------- //

    public final void setContainer(Widget content) {
        stage.showPage(content);
    }

    public final void clear() {
        stage.showPage(null);
    }

    public final void show(BasePanel panel) {
        stage.new AddPageTask(panel, (byte) 0).runOnMainThread();
    }

    public final void hide(BasePanel panel, boolean force) {
        stage.pushItem(panel, force);
    }

    public final void onBack() {
        // An open popup is closed first; otherwise the page goes back.
        if (stage.pageStack.size > 0) {
            stage.pushItem(null, false);
            return;
        }
        navigator.goBack();
    }

    public final void onScroll() {
    }

    /**
     * Leaves the app. Called when back is pressed on the first page.
     */
    public static void exit() {
        Gdx.app.exit();
    }
}
