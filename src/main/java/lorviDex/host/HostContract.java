package lorviDex.host;

import lorviDex.info.InfoTable;
import lorviDex.net.ServerAddress;
import lorviDex.net.Source;
import lorviDex.option.Option;
import lorviDex.presenter.Presenter;
import lorviDex.process.ProcessContext;
import lorviDex.version.Version;

/**
 * What the app and the sources see of the console family the app runs with.
 */
public interface HostContract {
    int getModelId();

    String getName();

    Presenter create(InfoTable settings);

    ProcessContext connect(ServerAddress server) throws ConnectException, TimeoutException2, ProtocolException, UnsupportedDeviceException;

    ProcessContext getContext(String model);

    Source[] getRoutes(String model);

    Version getSettings(String version);

    String[] getNames();

    Option[] getMixOptions();

    String getLabel();
}
