package lorviDex.control;

import lorviDex.app.App;

/**
 * What remote handlers act on: the running app.
 */
public final class RemoteController {
    public final App ui;

    public RemoteController(App ui) {
        this.ui = ui;
    }
}
