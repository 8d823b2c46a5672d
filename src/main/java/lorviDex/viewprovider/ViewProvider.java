/*
 * Handles the openView command by returning a new QuDriveMenu built from this provider's context.
 * Every other command name, including null, goes to PageMenuProvider.
 */
package lorviDex.viewprovider;

import lorviDex.view.ViewNode;
import lorviDex.navmenu.PageMenuProvider;
import lorviDex.qudrive.QuDriveMenu;
import lorviDex.presenter.PresenterSpec;

public final class ViewProvider extends PageMenuProvider {
    public ViewProvider(PresenterSpec presenterSpec) {
        super(presenterSpec);
    }

    @Override
    public final ViewNode commandNamed(String str) {
        if (!"openView".equals(str)) {
            return super.commandNamed(str);
        }
        return new QuDriveMenu(this.context);
    }
}
