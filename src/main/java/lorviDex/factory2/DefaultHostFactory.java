/*
 * Concrete host built on a StubHost core. It supplies ViewProvider presenters, a ControlFactory
 * for views, and a QuDriveAccessSection as the mix screen in place of HostBase's plain MixScreen.
 */
package lorviDex.factory2;

import lorviDex.app.App;
import lorviDex.dispatch.ControlFactory;
import lorviDex.fxrack.QuDriveAccessSection;
import lorviDex.hostbase.HostBase;
import lorviDex.screen.Navigator;
import lorviDex.navmenu.PageMenuProvider;
import lorviDex.quant.StubHost;
import lorviDex.ui2.MixScreen;
import lorviDex.presenter.PresenterSpec;
import lorviDex.copy.ViewFactory;
import lorviDex.viewprovider.ViewProvider;

public final class DefaultHostFactory extends HostBase {
    public DefaultHostFactory() {
        // The HostBase constructor attaches this object to the new StubHost, so creating the
        // factory is enough to link the two objects in both directions.
        super(new StubHost());
    }

    @Override
    public final PageMenuProvider createPresenter(PresenterSpec presenterSpec) {
        return new ViewProvider(presenterSpec);
    }

    @Override
    public final MixScreen createMixScreen(Navigator navigator) {
        return new QuDriveAccessSection(navigator);
    }

    @Override
    public final ViewFactory createViewFactory(App app) {
        return new ControlFactory(app);
    }
}
