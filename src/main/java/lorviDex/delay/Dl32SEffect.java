/*
 * Source for the Dl32S device. Each getModel call builds a new DisplayWorkspace around this
 * source, and getLanes reports one version built from the numbers 1 and 6.
 */
package lorviDex.delay;

import lorviDex.process.ProcessContext;
import lorviDex.host.HostContract;
import lorviDex.display.DisplayWorkspace;
import lorviDex.net.Source;
import lorviDex.version.Version;
import lorviDex.version.VersionNumber;

public final class Dl32SEffect extends Source {

    @Override
    public final ProcessContext getModel() {
        return new DisplayWorkspace(this);
    }

    @Override
    public final Version[] getLanes() {
        return new Version[]{VersionNumber.of(new int[]{1, 6})};
    }

    @Override
    public final String getTitle() {
        return "Dl32S";
    }

    public Dl32SEffect(HostContract contract) {
        super(contract);
    }
}
