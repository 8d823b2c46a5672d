package lorviDex.settings3;

import lorviDex.info.InfoTable;
import lorviDex.errors.LoadException;
import lorviDex.annotation.FieldOptions;
import lorviDex.storage.StoredSettings;

public class GlobalSettings extends StoredSettings {
    /**
     * Not annotated; it is saved by hand under "userAppSettings". It starts as AppSettings, and
     * wrapSettings may replace it.
     */
    public SettingsAccess appSettings;

    @FieldOptions(label = "uiScale")
    public float uiScale = 1.0f;

    @FieldOptions(label = "invertScroll")
    public boolean invertScroll = false;

    @FieldOptions(label = "dev-core")
    public Session devSession = new Session();

    @FieldOptions(label = "powerSavingMode")
    public int powerSavingMode = 1;

    @FieldOptions(label = "launchCounter")
    public int launchCounter = 0;

    @FieldOptions(label = "busProcessing")
    public boolean busProcessing = false;

    @FieldOptions(label = "skipConsoleSync")
    public boolean skipConsoleSync = false;

    @FieldOptions(label = "nic")
    public String networkInterface;

    @FieldOptions(label = "autoRecon")
    public boolean autoRecon = true;

    @FieldOptions(label = "autostartConsoleId")
    public int autostartConsoleId = -1;

    /**
     * Address of the web backend (account, shared settings, cloud backups), e.g.
     * "http://127.0.0.1:8080"; empty until set in this file.
     */
    @FieldOptions(label = "serverAddress")
    public String serverAddress;

    /**
     * Where a console search is sent instead of the network's broadcast address, e.g. "127.0.0.1";
     * empty until set in this file.
     */
    @FieldOptions(label = "searchAddress")
    public String searchAddress;

    /**
     * Not saved. Nothing in this app makes it limited, so the full menus show.
     */
    public final Profile profile = new Profile();

    public GlobalSettings() {
        //----- Defaults -----

        appSettings = new AppSettings();
    }

    /**
     * Wraps at most once: any SettingsDecorator, including one already applied, is left as is, so
     * repeated calls never nest.
     */
    public final void wrapSettings() {
        if (!(appSettings instanceof SettingsDecorator)) {
            appSettings = new LockedSettings(appSettings);
        }
    }

    @Override
    public final InfoTable toTable() {
        var table = super.toTable();

        // Goes through any decorator, which forwards to the wrapped settings, so stored values are
        // saved rather than overridden ones.
        table.putTable("userAppSettings", appSettings.toTable());

        return table;
    }

    @Override
    public final void fromTable(InfoTable infoTable, boolean async)
            throws LoadException {
        super.fromTable(infoTable, async);

        InfoTable appSettingsTable = infoTable.getTable("userAppSettings");
        // With no nested table, appSettings keeps its current values.
        if (appSettingsTable != null) {
            appSettings.fromTable(appSettingsTable, async);
        }
    }

    public final InfoTable exportNetworkInterface() {
        var table = new InfoTable();
        table.putString("nic", networkInterface);
        table.putString("searchAddress", searchAddress);
        return table;
    }

    @Override
    public final void onLoaded(InfoTable table) {
    }

    @Override
    public final String getFileName() {
        return "globalSettings.dson";
    }

    /**
     * A limited profile shows only the basic menu entries (meters.MenuActionHandler).
     */
    public static final class Profile {
        public boolean limited;
    }

    public static final class Session {
        @FieldOptions(label = "sid")
        public String sessionId;

        @FieldOptions(label = "expire")
        public long expireTime;
    }
}
