package lorviDex.net;

import lorviDex.info.InfoTable;
import lorviDex.process.ProcessContext;
import lorviDex.host.HostContract;
import lorviDex.version.Version;

/**
 * Abstract base for sources, providing title, model, lanes
 * and a table of metadata.
 */
public abstract class Source {
    /// Table of metadata
    protected final InfoTable cache;

    public final HostContract config;

    /**
     * Every source starts with its own empty metadata table.
     */
    public Source(final HostContract host) {
        this.cache = new InfoTable();
        this.config = host;
    }

    /**
     * Returns the table itself, so callers all see the same instance.
     */
    public final InfoTable getCache() {
        return cache;
    }

    public abstract String getTitle();

    public abstract ProcessContext getModel();

    public abstract Version[] getLanes();
}
