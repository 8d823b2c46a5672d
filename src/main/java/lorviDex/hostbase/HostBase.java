package lorviDex.hostbase;

import lorviDex.app.App;
import lorviDex.net.ServerAddress;
import lorviDex.net.Source;
import lorviDex.host.AccessException;
import lorviDex.host.ConnectException;
import lorviDex.host.Host;
import lorviDex.host.HostContract;
import lorviDex.host.ProtocolException;
import lorviDex.host.TimeoutException2;
import lorviDex.info.InfoTable;
import lorviDex.screen.Navigator;
import lorviDex.option.Option;
import lorviDex.navmenu.PageMenuProvider;
import lorviDex.presenter.Presenter;
import lorviDex.process.ProcessContext;
import lorviDex.ui2.MixScreen;
import lorviDex.spec.PresenterSpec;
import lorviDex.version.Version;
import lorviDex.copy.ViewFactory;

/**
 * Adapter over a Host. Every contract method is final and forwards to core, so subclasses only
 * supply the mix screen, the presenter and the view factory.
 */
public abstract class HostBase implements HostContract {
    public final Host core;

    /**
     * attach registers this wrapper with the host. It runs inside the super call, so it happens
     * before any subclass constructor body.
     */
    public HostBase(Host host) {
        this.core = host;
        host.attach(this);
    }

    @Override
    public final int getVersion() {
        return this.core.getVersion();
    }

    @Override
    public final String getName() {
        return this.core.name;
    }

    @Override
    public final Presenter buildSurface(InfoTable infoTable) {
        return this.core.buildSurface(infoTable);
    }

    @Override
    public final ProcessContext connect(ServerAddress serverAddress) throws ConnectException, TimeoutException2, ProtocolException, AccessException {
        return this.core.connect(serverAddress);
    }

    @Override
    public final ProcessContext lookupBinding(String str) {
        return this.core.lookupBinding(str);
    }

    @Override
    public final Source[] getRoutes(String str) {
        return this.core.getRoutes(str);
    }

    @Override
    public final Version getSettings(String str) {
        return this.core.getSettings(str);
    }

    @Override
    public final String[] getNames() {
        return this.core.getNames();
    }

    @Override
    public final Option[] getStates() {
        return this.core.getStates();
    }

    /**
     * This is the default mix screen, and subclasses may override it with their own section.
     */
    public MixScreen createMixScreen(Navigator navigator) {
        return new MixScreen(navigator);
    }

    public abstract PageMenuProvider createPresenter(PresenterSpec presenterSpec);

    public abstract ViewFactory createViewFactory(App app);

    @Override
    public final String getLabel() {
        return this.core.getLabel();
    }
}
