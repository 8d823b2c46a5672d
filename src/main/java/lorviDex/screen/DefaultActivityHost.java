package lorviDex.screen;

import lorviDex.activity.Activity2;
import lorviDex.app.App;

/**
 * The app's one screen. Its display is made on first use, when the engine starts and the GL
 * context exists.
 */
public final class DefaultActivityHost extends BaseScreen<Display> {

    public DefaultActivityHost(App app) {
        super(app);
    }

    @Override
    public final Display getActivity(int type) {
        return getCurrent();
    }

    @Override
    public final Activity2[] getActivities() {
        if (host == null) {
            return new Activity2[0];
        }
        return new Activity2[]{host.navigator.getCurrent()};
    }

    @Override
    public final synchronized Display getCurrent() {
        if (host == null) {
            host = new Display(app, this);
        }
        return host;
    }

    /**
     * Shows the activity on the screen's navigator and tells the listeners, as going back does.
     */
    @Override
    public final void replace(Activity2 activity) {
        getCurrent().navigator.replaceActivity(activity);
        notifyActivity(activity);
    }

    /**
     * Stops the current page and releases the fonts and icons; called when the engine is disposed.
     */
    @Override
    public final void reload() {
        if (host == null) {
            return;
        }
        host.navigator.navigateTo((Activity2) null);
        host.assets.dispose();
    }

    @Override
    protected final void onUpdate() {
        if (host != null) {
            host.navigator.reloadCurrent();
        }
    }
}
