/*
 * Host entry point for one device type with key "dl" and id 9. It creates a DeviceConnector
 * presenter for an info table, offers a single Dl32SEffect source built on the host's contract
 * whatever title is passed, and parses version tags with VersionNumber.parse using 3. It has no
 * options.
 */
package lorviDex.delay;

import lorviDex.info.InfoTable;
import lorviDex.host.Host;
import lorviDex.devicelink.DeviceConnector;
import lorviDex.option.Option;
import lorviDex.presenter.Presenter;
import lorviDex.net.Source;
import lorviDex.version.Version;
import lorviDex.version.VersionNumber;

public final class DelayPlugin extends Host {

    @Override
    public final Presenter createPresenter(InfoTable table) {
        return new DeviceConnector(table);
    }

    @Override
    public final Source[] getSources(String title) {
        Source dl32s = new Dl32SEffect(this.contract);
        return new Source[]{dl32s};
    }

    @Override
    public final Version parseVersion(String tag) {
        return VersionNumber.parse(tag, 3);
    }

    @Override
    public final String[] getNames() {
        return new String[]{"Dl32S"};
    }

    @Override
    public final int getId() {
        return 9;
    }

    @Override
    public final Option<String>[] getOptions() {
        return new Option[0];
    }

    @Override
    public final String getKey() {
        return "dl";
    }

    public DelayPlugin() {
        super("DL");
    }
}
