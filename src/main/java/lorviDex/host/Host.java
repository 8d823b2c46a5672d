package lorviDex.host;

import lorviDex.info.InfoTable;
import lorviDex.net.ServerAddress;
import lorviDex.net.Source;
import lorviDex.option.Option;
import lorviDex.presenter.Presenter;
import lorviDex.process.ProcessContext;
import lorviDex.version.Version;

/**
 * One console family. A family lists its models, the sources (firmware lanes) of each model and the
 * mixes a user can be restricted to, and makes the presenter that finds and connects its consoles.
 */
public abstract class Host {
    private static HostRegistry registry;

    public final String name;
    /**
     * The app's wrapper of this host. Sources get it, so it must be attached before getSources.
     */
    protected HostContract contract;

    public Host(String name) {
        this.name = name;
    }

    /**
     * Every family the app knows, grouped. Built once on first use.
     */
    public static synchronized HostRegistry registry() {
        if (registry == null) {
            registry = new HostRegistry();
        }
        return registry;
    }

    public final void attach(HostContract contract) {
        this.contract = contract;
    }

    public abstract Presenter createPresenter(InfoTable settings);

    /**
     * The sources of one model, newest first. An unknown model gives an empty array.
     */
    public abstract Source[] getSources(String model);

    public abstract Version parseVersion(String text);

    public abstract String[] getNames();

    /**
     * The mixes a restricted user can be given.
     */
    public abstract Option[] getOptions();

    /**
     * The number that stands for this family in the settings (the autostart console).
     */
    public abstract int getId();

    public abstract String getKey();

    /**
     * A model of the newest source of the given model, for offline use.
     */
    public ProcessContext getContext(String model) {
        return getSources(model)[0].getModel();
    }

    /**
     * Picks the source whose firmware lane matches the firmware the server reports. A lane matches
     * when the parts both have are equal, so lane 1.2 takes 1.2.5.
     */
    public final ProcessContext connect(ServerAddress server) throws ConnectException, TimeoutException2, ProtocolException, UnsupportedDeviceException {
        Source[] sources = getSources(server.name);
        if (sources.length == 0) {
            throw new UnsupportedDeviceException("The model " + server.name + " is not supported");
        }
        Version firmware = parseVersion(server.suffix);
        boolean newer = true;
        boolean older = true;
        Source below = null;
        Version belowLane = null;
        for (Source source : sources) {
            for (Version lane : source.getLanes()) {
                if (isZero(firmware.difference(lane))) {
                    return source.getModel();
                }
                // compareTo gives -1 when the argument is lower
                if (firmware.compareTo(lane) < 0) {
                    older = false;
                    if (belowLane == null || belowLane.compareTo(lane) > 0) {
                        belowLane = lane;
                        below = source;
                    }
                } else {
                    newer = false;
                }
            }
        }
        if (newer) {
            throw new TimeoutException2(sources[0]);
        }
        if (older) {
            throw new ProtocolException(server.suffix);
        }
        throw new ConnectException(below);
    }

    private static boolean isZero(int[] parts) {
        for (int part : parts) {
            if (part != 0) {
                return false;
            }
        }
        return true;
    }
}
