/*
 * Launcher page that prepares and starts a mixing session. onEnter loads launcher settings,
 * falling back to defaults or a legacy settings.dson table, and binds the reused MixScreen to
 * them. onExit writes the IP field back and saves the launcher and global settings. onClick turns
 * the selected mixes into a SelectionState, then connects locally, pings an address through
 * PingTask and ConnectCallback first, or builds a MixSession for a model. MixSession loads mixer
 * settings, attaches a channel, requests the worker service and starts the mix in serviceReady.
 * The connecting flag, shared with ConnectCallback, blocks repeated clicks.
 */
package lorviDex.mixer4;

import lorviDex.activity.Activity2;
import lorviDex.app.App;
import lorviDex.app.BackupController;
import lorviDex.app.ScreenHost;
import lorviDex.connection.Channel;
import lorviDex.config.ResourceHolder;
import lorviDex.config.Restrictor;
import lorviDex.connect.MixConnector;
import lorviDex.data.json.JsonParseException;
import lorviDex.info.InfoTable;
import lorviDex.data.MappingException;
import lorviDex.data.json.JsonReader;
import lorviDex.data.TableMapper;
import lorviDex.errors.MixTargetException;
import lorviDex.ui.Callback;
import lorviDex.hostbase.HostBase;
import lorviDex.launcher.LauncherSettings;
import lorviDex.menu.ActivityRequest;
import lorviDex.mixer3.MixerSettings;
import lorviDex.screen.Navigator;
import lorviDex.events.ChangeDispatcher;
import lorviDex.pages.NetworkSettingsPage;
import lorviDex.ping.PingTask;
import lorviDex.process.ProcessContext;
import lorviDex.pz.ShareManager;
import lorviDex.storage.ResourceException;
import lorviDex.storage.Resources;
import lorviDex.storage.Settings;
import lorviDex.selection.SelectionList;
import lorviDex.selection.SelectionState;
import lorviDex.service.ServiceHost;
import lorviDex.service.ServiceReadyListener;
import lorviDex.service.ServiceWorker;
import lorviDex.session.SessionLauncher;
import lorviDex.settings3.GlobalSettings;
import lorviDex.ui2.MixScreen;
import lorviDex.ui3.MessageDialog;
import lorviDex.ui3.OptionPanel;
import lorviDex.version.VersionInfo;

import com.badlogic.gdx.Gdx;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.InetAddress;

public class MixTargetPage extends Activity2
        implements Callback
{
    // Children
    protected MixScreen mixerView;

    /**
     * Taken from app.host on each onEnter; supplies the mix screen, the model names and their
     * process contexts.
     */
    private HostBase mixerModel;
    /**
     * Launcher settings shown and edited by the view. The field is not reset between visits, so a
     * failed load on a later visit keeps the previous object instead of falling back to defaults.
     */
    private LauncherSettings mixSettings;
    /**
     * Global settings from app.settings; they hold the launch counter and the busProcessing flag
     * copied into each request.
     */
    private GlobalSettings output;

    /**
     * Folder opened from app.storage.settingsPath; launcher settings are saved here only when it
     * opened.
     */
    private Resources settingsFolder;
    /**
     * Resources folder from app.storage.getResources(), where onExit saves the global settings.
     */
    private Resources backupFolder;

    /**
     * Set when a local or network connection starts, so further clicks are ignored.
     * ConnectCallback clears it when the ping gives up or warns, and onEnter clears it again.
     */
    boolean connecting;

    public MixTargetPage(App app)
    {
        super(app, 1);

        gridSize = 8;
    }


    @Override
    public void onEnter()
    {
        connecting = false;

        // Returning to the launcher drops the service and stops the worker service that
        // MixSession.prepare started, so the next session starts and requests them again.
        app.screenHost.releaseService();
        app.screenHost.stopWorkerService();

        navigator.toast("Mixing Station");
        mixerModel = app.host;
        navigator.alert(mixerModel.getName());

        output = app.settings;

        try
        {
            // If the global folder cannot be resolved, backupFolder stays null and onExit skips
            // saving the global settings.
            backupFolder = app.storage.getResources();
        }
        catch( ResourceException ignored ){}
        try
        {
            // If this fails, settingsFolder stays null: launcher settings fall back to defaults
            // below and are not saved in onExit.
            settingsFolder = Settings.open(app.storage.settingsPath);

            // Launcher settings are read on every start (onExit saved the copy held before), so
            // the ones a restored backup brought are shown and saved.
            if( settingsFolder != null )
            {
                // Try to load settings
                try
                {
                    // A local object is loaded first and assigned to the field only if load
                    // returns, so an IOException never leaves half-read settings in use.
                    LauncherSettings mixSettings = new LauncherSettings();
                    mixSettings.load(settingsFolder);
                    this.mixSettings = mixSettings;
                }
                catch( IOException ignored ) {}
            }

        }
        catch( ResourceException e )
        {
            // The ResourceException message is passed to ChangeDispatcher.dispatch and onEnter
            // carries on.
            ChangeDispatcher.dispatch(e.getMessage(), 0);
        }

        // No settings loaded?
        if( mixSettings == null )
        {
            mixSettings = new LauncherSettings();
            if (settingsFolder != null) {
                // Fall back to the settings file in table format
                ResourceHolder rh = new ResourceHolder(settingsFolder);
                LauncherSettings target = mixSettings;
                // The legacy file sits in the same folder. When it is present, its table is mapped
                // onto the new defaults; parse or mapping errors are ignored and the new object
                // stays in use.
                File file = rh.resources.resolve("settings.dson");
                if (file.exists()) {
                    try {
                        new JsonReader();
                        InfoTable legacy = JsonReader.read(file);
                        try {
                            TableMapper.read(target, legacy);
                        } catch (MappingException ignored) {
                        }
                    } catch (IOException | JsonParseException ignored) {
                    }
                }
            }
        }

        // The view is created once and reused on later visits; applyMix below binds it to this
        // visit's settings and model each time.
        if( mixerView == null )
            mixerView = mixerModel.createMixScreen(navigator);

        // Binds the view to the settings and the model
        VersionInfo ver = app.screenHost.createVersionInfo();
        mixerView.buyProButton.setEnabled(false);
        mixerView.applyMix(ver, mixSettings, mixerModel, this);
        navigator.navigateTo(mixerView);

        // Every 10th time...
        if( (output.launchCounter % 10) == 0 )
            showReminder();
        // Incremented after the test above. A stored 0 therefore shows the reminder, 9 does not,
        // and the next start, at 10, does again. The new count reaches storage only through
        // output.save in onExit.
        output.launchCounter++;
    }


    @Override
    public final void onExit()
    {
        // Save launcher settings
        if( mixSettings != null && settingsFolder != null )
        {
            // Copies the address typed in the view into defaultIpAddress first, so the last
            // entered IP is saved with the rest.
            readIpAddress();
            try
            {
                mixSettings.save(settingsFolder);
            }
            catch( IOException e )
            {
                ChangeDispatcher.dispatch(e.getMessage(), 0);
            }
        }

        // Global settings are saved only when both the settings object and the backup folder were
        // obtained in onEnter.
        if( output == null || backupFolder == null )
            return;

        // Save settings
        try
        {
            output.save(backupFolder);
        }
        catch( IOException e )
        {
            ChangeDispatcher.dispatch(e.getMessage(), 0);
        }
    }


    /**
     * Called on every tenth start, does nothing by default
     */
    protected void showReminder()
    {
    }

    @Override
    public final void buildMenu(ActivityRequest g1)
    {
        // The item ids added here (3, 2, 4, 5, 6) must match the cases in handleKey.
        ActivityRequest setup = g1.addSubmenu("Setup", 16);
        {
            setup.addItem(3, "Global", -1, 0);

            ActivityRequest backup = setup.addSubmenu("Backup / Restore", -1);
            {
                backup.addItem(4, "Create Backup", -1, 2);
                backup.addItem(5, "Restore from Backup", -1, 2);
            }
            setup.addItem(6, "My settings", -1, 2);
        }
        g1.addItem(2, "Help", -1, 0);
    }


    @Override
    public final boolean handleKey(int itemId)
    {
        // Item ids come from buildMenu; any other id goes to Activity2.handleKey.
        switch( itemId )
        {
            case 3:
                navigator.navigateTo(new NetworkSettingsPage(app));
                return true;

            case 2:
                // Opens the help URL through the libGDX network interface, outside the app.
                Gdx.net.openURI(app.help.url());
                return true;

            case 4:
                // A new BackupController is made for each backup or restore request.
                new BackupController(navigator).exportBackup();
                return true;

            case 5:
                new BackupController(navigator).restoreBackup();
                return true;

            case 6:
                new ShareManager(navigator, app).loadPresets();
                return true;

            default:
                return super.handleKey(itemId);
        }
    }


    // --------------------------------------------------------------- //
    // Actions
    // --------------------------------------------------------------- //

    private String readIpAddress()
    {
        // A null result leaves the stored default untouched and is returned, so onClick can refuse
        // a network connection.
        String ip = mixerView.getConsoleIp();
        if( ip != null )
            mixSettings.defaultIpAddress = ip;
        return ip;
    }

    @Override
    public void onClick(int action)
    {
        // Ignores clicks while a local or network connection is pending; the model path never sets
        // the flag.
        if( connecting )
            return;

        // Store the current selection
        mixSettings.mixAccess = mixerView.getSelectedMixes();

        // Every path gets the same request: the selected mixes plus the modified flag copied from
        // output.busProcessing, wrapped in a SelectionState.
        SelectionList mixRequest = new SelectionList();
        mixRequest.modified = output.busProcessing;
        mixRequest.addAll(mixSettings.mixAccess);
        SelectionState re = new SelectionState(mixRequest);

        // Read for every action, so defaultIpAddress follows the IP field even for local and model
        // starts.
        String ip = readIpAddress();
        switch( action )
        {
            case 0: // Local
                connecting = true;
                // The String overload given null skips the ping and connects with no address.
                connectTo(re, (String) null);
                break;

            case 1: // Network
                // A missing address only shows a message; connecting stays false so the user can
                // correct it and click again.
                if( ip == null )
                {
                    ChangeDispatcher.dispatch("IP address is not valid", 0);
                    break;
                }

                // Set before the ping starts. ConnectCallback clears it when the ping fails
                // without an address or when it shows a warning.
                connecting = true;
                connectTo(re, ip);
                break;

            case 2: // Model
                {
                    // Starts mixer
                    final MixSession session = new MixSession(navigator, mixSettings, re);
                    String[] serviceNames = mixerModel.getNames();
                    // With several services, the choice goes to an OptionPanel whose selected
                    // index reaches selectModel; a single service is prepared directly.
                    if( serviceNames.length > 1 )
                    {
                        // Let the user choose the service
                        new OptionPanel(navigator, "Select model",serviceNames,
                                (selected) -> selectModel(session, selected)
                        ).show();
                        break;
                    }

                    session.prepare(mixerModel.getContext(serviceNames[0]));
                }
                break;
        }
    }

    private void connectTo(SelectionState request, String ipAddress)
    {
        // A null address bypasses the ping. Otherwise PingTask is started on the string and
        // reports to ConnectCallback, which decides whether to connect.
        if( ipAddress == null )
            connectTo(request, (InetAddress) null);
        else
        {
            PingTask.PingListener callback = new ConnectCallback(this, request);
            PingTask task = new PingTask(callback);
            task.pingEnabled = true;
            task.start(ipAddress);
        }
    }

    /**
     * Package-private so ConnectCallback can call it. Each call builds a new MixConnector with the
     * current launcher settings and passes a null address through unchanged.
     */
    void connectTo(SelectionState request, InetAddress address)
    {
        new MixConnector(app, navigator, mixSettings).connect(request, address);
    }

    /**
     * Target of the warning dialog's Yes button; connects with the request and address from the
     * ping result that raised the warning.
     */
    private void connectRetry(SelectionState request, InetAddress address, int action)
    {
        connectTo(request, address);
    }

    private void selectModel(MixSession session, int selected)
    {
        // Names are read again from the host, so the index from OptionPanel refers to this list's
        // order.
        String[] serviceNames = mixerModel.getNames();
        String service = serviceNames[selected];

        ProcessContext<?> context = mixerModel.getContext(service);
        session.prepare(context);
    }

    /**
     * Asks the user whether to connect despite the network warning
     */
    void warnNetwork(String message, SelectionState request, InetAddress address)
    {
        // A hint is appended to the message from PingResult.describe. Yes retries through
        // connectRetry and No just closes. ConnectCallback clears connecting right after this
        // returns, so the page accepts clicks again while the dialog is open.
        MessageDialog.errorDialog(navigator, "Warning",
                message + "\nCheck your network configuration.\nContinue anyways?")
                .addConfirmButton("Yes", (action) ->
                        connectRetry(request, address, action))
                .addCancelButton("No", null)
                .show();
    }

    @Override
    public final int getLayoutIndex()
    {
        return 0;
    }

    @Override
    public final boolean isFullscreen()
    {
        return false;
    }

    @Override
    public final boolean isModal()
    {
        return false;
    }


    // --------------------------------------------------------------- //
    // Internal class
    // --------------------------------------------------------------- //

    public static final class MixSession implements ServiceReadyListener
    {
        /**
         * Navigator used for dialogs and to reach the app; the screen host below is taken from it.
         */
        private final Navigator mixerContext;
        private final ScreenHost mixerSettings;
        /**
         * Launcher settings
         */
        private final LauncherSettings settings;
        private final SelectionState mixRequest;

        /**
         * Set by prepare and read by serviceReady, so prepare must run before the service is
         * requested, which prepare does itself at its end.
         */
        private ProcessContext<?> target;
        private MixerSettings mixState;

        public MixSession(Navigator mixerContext, LauncherSettings settings,
                          SelectionState mixRequest)
        {
            this.mixerContext = mixerContext;
            this.mixerSettings = mixerContext.app.screenHost;
            this.settings = settings;
            this.mixRequest = mixRequest;
        }


        /**
         * Initializes this session so it can be started
         */
        public final void prepare(ProcessContext<?> target)
        {
            // A missing settings file is not an error: the fresh MixerSettings keeps its defaults.
            // Other IO errors are reported with the config name, and preparation continues.
            this.target = target;
            mixState = new MixerSettings();
            try
            {
                // Read and apply settings
                final Resources root = mixerContext.app.storage.folder(target.settingsName);
                mixState.load(root, new Restrictor(mixerSettings));
            }
            catch( FileNotFoundException ignored ){}
            catch( IOException e )
            {
                ChangeDispatcher.dispatch("Could not load settings for " + target.source.config
                        .getName(), 0);
            }

            // The channel is created, stored on the target and attached to it before the worker
            // service is requested, so the target already carries it when startMix runs.
            Channel channelTarget = target.createChannel();
            target.setChannel(channelTarget);
            channelTarget.attach(target, null);

            // The worker service is started before requestService; serviceReady on this object is
            // the callback for that request.
            mixerSettings.startWorkerService();
            mixerSettings.requestService(this);
        }


        // --------------------------------------------------------------- //
        // Service callback
        // --------------------------------------------------------------- //

        @Override
        public final void serviceReady(ServiceHost service)
        {
            // The app instance supplies the wake lock owner, the settings and the storage passed
            // to the worker.
            App app = mixerContext.app;
            // Assign app instance
            service.acquireWakeLocks(app);

            ServiceWorker context = service.getWorker();
            try
            {
                // A MixTargetException ends here with a dialog, so the backend choice, the store
                // restore and the session launch below never happen.
                context.startMix(app.settings, app.storage, mixState, target, mixRequest);
            }
            catch( MixTargetException e )
            {
                // Show feedback dialog
                MessageDialog
                        error =
                        MessageDialog.errorDialog(mixerContext, "Mix target error",
                                e.getMessage());
                error.show();

                return;
            }

            // Reached only after startMix succeeds; the backend is chosen from the app's color
            // scheme.
            App
                    .setBackend(app.settings.appSettings.getColorScheme());

            // As a connection does once logged in (SyncScreen), autosave brings the stores back.
            context.restoreStores(app.settings.appSettings.isAutosaveLayer());

            // Connect service
            SessionLauncher.launch(context, mixerContext);
        }
    }
}
