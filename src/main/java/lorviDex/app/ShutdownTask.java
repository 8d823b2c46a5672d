/*
 * When executed, reapplies the settings' UI scale to the clock, redraws the display, then calls
 * refresh.
 */
package lorviDex.app;

public final class ShutdownTask extends ThreadTask {
    final App app;
    final Refreshable refreshable;


    public ShutdownTask(App app, Refreshable refreshable) {
        this.app = app;
        this.refreshable = refreshable;
    }

    @Override
    protected final void execute() {
        app.clock.setScale(app.settings.uiScale);
        app.display.redraw();
        refreshable.refresh();
    }
}
