package lorviDex.pages;

import lorviDex.activity.Activity2;
import lorviDex.app.App;
import lorviDex.launcher.LauncherSettings;

/**
 * A page of the connection flow. It works with the launcher's settings, and its type is the layout
 * the display gives it.
 */
public abstract class Page extends Activity2 {
    protected final LauncherSettings settings;
    protected int pageType;

    public Page(App app, int id, LauncherSettings settings) {
        super(app, id);
        this.settings = settings;
    }

    @Override
    public int getLayoutIndex() {
        return pageType;
    }
}
