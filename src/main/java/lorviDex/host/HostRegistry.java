package lorviDex.host;

import java.util.ArrayList;
import java.util.List;

/**
 * The console families the app knows. Each family's host is attached to nothing yet; only the
 * family the app runs with gets a contract.
 */
public final class HostRegistry {
    public final List<HostGroup> groups = new ArrayList<>();

    HostRegistry() {
        groups.add(new HostGroup(new lorviDex.delay.DelayPlugin()));
        groups.add(new HostGroup(new lorviDex.sq.SqProvider()));
    }

}
