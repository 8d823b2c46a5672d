package lorviDex.host;

import java.util.ArrayList;
import java.util.List;

import lorviDex.hostbase.RegisteredHost;

/**
 * The console families the app knows. Each family's host gets its contract here, as the family
 * the app runs with gets its own from its HostBase.
 */
public final class HostRegistry {
    public final List<HostGroup> groups = new ArrayList<>();

    HostRegistry() {
        groups.add(new HostGroup(new lorviDex.delay.DelayPlugin()));
        groups.add(new HostGroup(new lorviDex.sq.SqProvider()));
        for (HostGroup group : groups) {
            for (Host host : group.hosts) {
                new RegisteredHost(host);
            }
        }
    }

}
