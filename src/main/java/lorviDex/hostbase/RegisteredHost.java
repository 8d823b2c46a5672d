package lorviDex.hostbase;

import lorviDex.app.App;
import lorviDex.copy.ViewFactory;
import lorviDex.dispatch.ControlFactory;
import lorviDex.host.Host;
import lorviDex.navmenu.PageMenuProvider;
import lorviDex.presenter.PresenterSpec;

/**
 * The contract of a registered family, attached when the registry is built, so that its sources
 * and models name their family as those of the running host do. Its pages are the app's own: the
 * plain page menu, the control factory and the default mix screen.
 */
public final class RegisteredHost extends HostBase {
    public RegisteredHost(Host host) {
        super(host);
    }

    @Override
    public final PageMenuProvider createPresenter(PresenterSpec presenterSpec) {
        return new PageMenuProvider(presenterSpec);
    }

    @Override
    public final ViewFactory createViewFactory(App app) {
        return new ControlFactory(app);
    }
}
