package lorviDex.eq2;

import lorviDex.activity.Activity2;
import lorviDex.app.App;

/**
 * The step after the reference EQ's Calculate (activity 49): it takes over the picked settings.
 * Back returns to the reference page.
 */
public final class SetupScreen extends BaseScreen {

    public SetupScreen(App app) {
        super(app, 49);
        mode = 1;
    }

    @Override
    public void onEnter() {
        navigator.alert("Setup");
    }

    @Override
    public boolean handleBack() {
        Activity2 screen = navigator.findActivity(48);
        navigator.navigateTo(screen);
        return true;
    }
}
