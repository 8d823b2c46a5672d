package lorviDex.pages;

import lorviDex.activity.Activity2;
import lorviDex.app.App;
import lorviDex.config.Restrictor;
import lorviDex.info.InfoTable;
import lorviDex.errors.LoadException;
import lorviDex.menu.ActivityRequest;
import lorviDex.mixer3.MixerSettings;
import lorviDex.storage.Settings;
import lorviDex.settings3.SettingsAccess;

import java.io.IOException;

/**
 * Base class for app setup pages with a Save/Load entry in the menu.
 * Applies the settings when the page stops.
 */
public class AppSetupPage extends Activity2
{
    // --------------------------------------------------------------- //
    // References
    // --------------------------------------------------------------- //

    protected MixerSettings presetStore;
    /**
     * savedSettings is the mixer state read on each start, and it is written back on stop.
     * settingsNode is presetStore converted to a table, and it is applied back on stop.
     */
    protected SettingsAccess mixerState;
    protected InfoTable settingsNode;
    protected InfoTable savedSettings;

    // -------------- //
    // State
    // -------------- //

    /**
     * Whether the app setup is also persisted when saving
     */
    private boolean saveRequested = false;

    // --------------------------------------------------------------- //
    // Construction / Lifecycle
    // --------------------------------------------------------------- //

    public AppSetupPage(App app, int menuId)
    {
        super(app, menuId);
    }

    // --------------------------------------------------------------- //
    // Menu Handling
    // --------------------------------------------------------------- //

    @Override
    public boolean handleKey(int itemId)
    {
        // Only item 1 is handled. It opens page 18.
        switch( itemId )
        {
            case 1:
                navigator.navigateTo(app.getComponent(18));
                return true;
        }
        // Other ids are not handled here, and false is returned.
        return false;
    }

    @Override
    public void buildMenu(ActivityRequest g1)
    {
        g1.addItem(1, "Save/Load", 9, 0);
    }

    @Override
    public final boolean handleBack()
    {
        // The flag is set before closing, so the save that follows also writes to storage. It is
        // reset on the next start.
        saveRequested = true;
        return super.handleBack();
    }

    // --------------------------------------------------------------- //
    // PageController interaction
    // --------------------------------------------------------------- //

    @Override
    public void onEnter()
    {
        navigator.toast("App Setup");
        saveRequested = false;
        presetStore = session.settings;
        mixerState = app.settings.appSettings;
        // Both tables are taken fresh on every start, so edits from an earlier visit are not
        // carried over.
        savedSettings = mixerState.toTable();
        settingsNode = presetStore.save();
    }

    @Override
    public void onExit()
    {
        // Nothing is saved if no state was read, for example when a subclass returns before
        // calling onEnter.
        if( savedSettings != null )
            saveSettings();
    }

    // --------------------------------------------------------------- //
    // Property saving
    // --------------------------------------------------------------- //

    /**
     * Saves settings when the page exits
     */
    public void saveSettings()
    {
        // Without a preset store from onEnter there is nothing to write or apply.
        if( presetStore == null )
            return;
        try
        {
            // Write back the saved settings table
            mixerState.fromTable(savedSettings, false);
            // A LoadException from the write or the apply skips the rest of this block, but
            // persisting below still runs.
            presetStore.load(settingsNode, new Restrictor(app.screenHost));
        }
        catch( LoadException ignored ){}

        // Persist only when requested
        if( !saveRequested )
            return;
        // Files are written only after close has been called. Storage errors are silently ignored.
        try
        {
            app.settings.save(app.storage.getResources());
            presetStore.save(Settings.open(app.storage.appSetupPath));
        } catch( IOException ignored) {}
    }

    @Override
    public int getLayoutIndex()
    {
        return 0;
    }
}
