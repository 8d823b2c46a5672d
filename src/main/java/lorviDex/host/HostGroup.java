package lorviDex.host;

import java.util.Arrays;
import java.util.List;

/**
 * Console families listed together.
 */
public final class HostGroup {
    public final List<Host> hosts;

    public HostGroup(Host... hosts) {
        this.hosts = Arrays.asList(hosts);
    }
}
