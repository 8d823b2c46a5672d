package lorviDex.app;

import lorviDex.settings.StripSettingsStore;

/**
 * What the app keeps for the running console session besides the console model: the link
 * settings of its channel pairs.
 */
public final class AppState {
    public final StripSettingsStore stripStore;

    public AppState(StripSettingsStore stripStore) {
        this.stripStore = stripStore;
    }
}
