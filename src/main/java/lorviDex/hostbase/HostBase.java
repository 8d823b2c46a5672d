/*
 * Adapts a Host core to the HostContract interface. Almost every contract method forwards straight
 * to the core, sometimes under a different name: getRoutes calls getSources, getSettings calls
 * parseVersion and getLabel calls getKey. Subclasses supply the presenter provider and the view
 * factory, and they may replace the default mix screen. The core is set once in the constructor
 * and is public, so subclasses reach it directly.
 */
package lorviDex.hostbase;

import lorviDex.app.App;
import lorviDex.net.ServerAddress;
import lorviDex.net.Source;
import lorviDex.host.ConnectException;
import lorviDex.host.Host;
import lorviDex.host.HostContract;
import lorviDex.host.ProtocolException;
import lorviDex.host.TimeoutException2;
import lorviDex.host.UnsupportedDeviceException;
import lorviDex.info.InfoTable;
import lorviDex.screen.Navigator;
import lorviDex.option.Option;
import lorviDex.navmenu.PageMenuProvider;
import lorviDex.presenter.Presenter;
import lorviDex.process.ProcessContext;
import lorviDex.ui2.MixScreen;
import lorviDex.presenter.PresenterSpec;
import lorviDex.version.Version;
import lorviDex.copy.ViewFactory;

public abstract class HostBase implements HostContract {
    public final Host core;

    public HostBase(Host host) {
        this.core = host;
        // Runs inside the base constructor, so the core receives this object before any subclass
        // constructor body has executed.
        host.attach(this);
    }

    @Override
    public final int getModelId() {
        return this.core.getId();
    }

    @Override
    public final String getName() {
        return this.core.name;
    }

    @Override
    public final Presenter create(InfoTable infoTable) {
        return this.core.createPresenter(infoTable);
    }

    @Override
    public final ProcessContext connect(ServerAddress serverAddress) throws ConnectException, TimeoutException2, ProtocolException, UnsupportedDeviceException {
        // The four checked connection exceptions come from the core and pass through unchanged.
        return this.core.connect(serverAddress);
    }

    @Override
    public final ProcessContext getContext(String str) {
        return this.core.getContext(str);
    }

    @Override
    public final Source[] getRoutes(String str) {
        return this.core.getSources(str);
    }

    @Override
    public final Version getSettings(String str) {
        return this.core.parseVersion(str);
    }

    @Override
    public final String[] getNames() {
        return this.core.getNames();
    }

    @Override
    public final Option[] getMixOptions() {
        return this.core.getOptions();
    }

    /**
     * Unlike the final forwarding methods, this default can be overridden, as DefaultHostFactory
     * does.
     */
    public MixScreen createMixScreen(Navigator navigator) {
        return new MixScreen(navigator);
    }

    public abstract PageMenuProvider createPresenter(PresenterSpec presenterSpec);

    public abstract ViewFactory createViewFactory(App app);

    @Override
    public final String getLabel() {
        return this.core.getKey();
    }
}
