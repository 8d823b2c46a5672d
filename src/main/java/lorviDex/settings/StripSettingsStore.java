package lorviDex.settings;

import lorviDex.service.ServiceWorker;

import java.util.HashMap;
import java.util.Map;

/**
 * The link settings of the channel pairs of a console session. Both channels of a pair share one
 * entry, made on first use.
 */
public final class StripSettingsStore {
    public final ServiceWorker session;
    private final Map<Integer, StripSettings> pairs = new HashMap<>();

    public StripSettingsStore(ServiceWorker session) {
        this.session = session;
    }

    /**
     * The settings of the pair the channel with this number belongs to; null for a number the
     * console has no channel for.
     */
    public StripSettings forChannel(int channel) {
        if (channel < 0 || channel >= session.context.channels.length) {
            return null;
        }
        return pairs.computeIfAbsent(channel - channel % 2, key -> new StripSettings());
    }
}
