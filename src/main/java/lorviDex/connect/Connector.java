/*
 * Drives the connection to one chosen server and then opens the mixing screen. On entering, it
 * creates a presenter only if none was handed in, registers itself as the presenter's listener,
 * and submits two jobs to the shared pool. ProbeTask either runs the firmware check for a tagged
 * server or asks the presenter to connect by address, and probe writes the device's own IP into
 * the hint line. Presenter callbacks then drive the screen: onLog updates the status text, onError
 * posts a blocking error dialog, and checkFirmware runs FirmwareCheckTask, which ends in
 * doConnect. The server address survives state saves as an int stored under "ip".
 */
package lorviDex.connect;

import lorviDex.errors.MixTargetException;
import lorviDex.app.App;
import lorviDex.ui3.MessageDialog;
import lorviDex.presenter.ConnectListener;
import lorviDex.presenter.Presenter;
import lorviDex.events.ChangeDispatcher;
import lorviDex.assets.FontManager;
import lorviDex.host.HostContract;
import lorviDex.info.InfoTable;
import lorviDex.label.TextLabel;
import lorviDex.launcher.LauncherSettings;
import lorviDex.layout2.BoxBuilder;
import lorviDex.mixer3.MixerSettings;
import lorviDex.net.ServerAddress;
import lorviDex.ai.InterfaceInfo;
import lorviDex.ai.NetworkUtils;
import lorviDex.process.ProcessContext;
import lorviDex.selection.SelectionState;
import lorviDex.services.Services;
import lorviDex.screen.Navigator;
import lorviDex.widget.WidgetContainer;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.InetAddress;
import java.net.SocketException;
import java.net.UnknownHostException;
import java.util.concurrent.ScheduledThreadPoolExecutor;

public final class Connector extends BusScreen implements ConnectListener {

    private ConnectingScreen connectingScreen;
    /**
     * Read once when the instance is built, after the superclass constructor has run, so it takes
     * whatever app.host held at that moment.
     */
    final HostContract firmwareSettings = app.host;
    /**
     * Set by FirmwareCheckTask before it connects, so a second check returns at once. Only onEnter
     * and onError clear it, so it stays true after a successful connect.
     */
    boolean connecting = false;
    private ServerAddress server;
    private Presenter presenter;

    public Connector(App app, SelectionState selection, LauncherSettings settings, ServerAddress server, Presenter presenter) {
        super(app, 4, selection, settings);

        this.server = server;
        this.presenter = presenter;
    }

    @Override
    public final void readState(InfoTable data) {
        super.readState(data);

        // -1 doubles as "nothing saved", so an address whose int form is -1 reads back as absent.
        int address = data.getInt("ip", -1);
        if(address != -1) {
            // A server passed to the constructor takes precedence over the saved one. If the
            // lookup fails, the new server keeps a null address, and onEnter then leaves the
            // screen unless a tag is set.
            if(this.server == null) {
                this.server = new ServerAddress();
                try {
                    this.server.address = InetAddress.getByName(NetworkUtils.ipToString(address));
                }
                catch(UnknownHostException ignored) {}
            }
        }
    }

    @Override
    public final void onEnter() {
        super.onEnter();
        this.navigator.toast("Connecting");
        navigator.alert((String) null);

        this.connecting = false;
        // Connecting needs at least an address or a tag. ProbeTask checks the tag first.
        if(this.server != null && (this.server.address != null || this.server.tag != null)) {
            this.connectingScreen = new ConnectingScreen(navigator);

            // A presenter handed over by SearchScreen is reused as it is. Otherwise one is built
            // from the launcher's extra settings, after the exported network interface has been
            // written into that same table.
            if(this.presenter == null) {
                InfoTable data = settings.extraSettings;
                data.put(app.settings.exportNetworkInterface());
                this.presenter = firmwareSettings.create(data);
            }
            // The listener is registered before either job is submitted, so callbacks raised by
            // those jobs reach this screen.
            this.presenter.addListener(this);
            ScheduledThreadPoolExecutor executor = Services.Executors.pool();
            // Both jobs are submitted separately, and nothing here orders them. The status and
            // hint lines can therefore update in either order.
            executor.submit(new ProbeTask(presenter, server));
            executor.submit(this::probe);
            navigator.navigateTo(connectingScreen);

        }
        else {
            // Without a target there is nothing to connect to, so the activity is popped.
            navigator.popActivity();
        }
    }

    private void probe() {
        try {
            InterfaceInfo best = presenter.getPrimary();
            // A SocketException from getPrimary leaves the hint as it was.
            if(best == null) {
                this.connectingScreen.hint.setText("Warning: No primary network found.");
            }
            else {
                this.connectingScreen.hint.setText("Own IP: " + best.describe());
            }
        } catch (SocketException ignore) {}
    }

    /**
     * Closes and drops the presenter. handleBack releases it as well.
     */
    @Override
    public final void onExit() {
        // The listener is removed before close so that close cannot call back into this screen.
        // The field is cleared so that a later handleBack skips it.
        if(this.presenter != null) {
            this.presenter.removeListener(this);
            this.presenter.close();
            this.presenter = null;
        }
    }

    @Override
    public final void writeState(InfoTable data) {
        super.writeState(data);

        // Only the address is saved. A server known only by its tag is not restored by readState.
        if(this.server != null && server.address != null) {
            data.put("ip", NetworkUtils.bytesToInt(server.address.getAddress()));
        }
    }

    @Override
    public final boolean handleBack() {
        // The presenter is nulled here so that the onExit that follows does not close it a second
        // time.
        if(this.presenter != null) {
            this.presenter.close();
            this.presenter.release();
            this.presenter = null;
        }
        // Back always leads to component 1, and returning true marks the key as handled.
        navigator.navigateTo(app.getComponent(1));

        return true;
    }

    @Override
    public final void checkFirmware(ServerAddress server) {
        FirmwareCheckTask task = new FirmwareCheckTask(this, server);
        // Runs on the calling thread, which is the pool thread when ProbeTask triggers it.
        task.run();
    }

    @Override
    public final void onError(String message) {
        // Clearing the flag lets a later firmware check run again. The dialog is posted so that it
        // is built on the main thread.
        this.connecting = false;
        Services.mainThread.post(() -> this.showError(message));
    }

    private void showError(String message) {
        MessageDialog dialog = MessageDialog.errorDialog(navigator, "Connection error", message);
        // The dialog cannot be dismissed, so the only way out is Ok, which goes back through
        // handleBack.
        dialog.dismissable = false;
        dialog.addConfirmButton("Ok", this::retryAfterError);
        dialog.show();
    }

    private void retryAfterError(int actionId) {
        handleBack();
    }

    @Override
    public final void onLog(String message) {
        // The screen is copied into a local first, so a log arriving before onEnter creates it is
        // dropped instead of failing.
        ConnectingScreen s = this.connectingScreen;
        if (s == null) {
            return;
        }
        s.showStatus(message);
    }

    private void showTooNew(ProcessContext context, ServerAddress server, int actionId) {
        // Runs when Yes is chosen in the too-new dialog, and connects anyway with the context
        // looked up for that server.
        this.doConnect(context, server);
    }

    private void cancelTooNew(int actionId) {
        handleBack();
    }

    /**
     * A missing settings file means defaults are used. Other read errors are reported but do not
     * stop the connection. A MixTargetException shows an error and goes back without opening the
     * mixing screen.
     */
    final void doConnect(ProcessContext<?> context, ServerAddress server) {
        // The channel is set from the tag before the per-context settings file is read.
        context.setChannel(server.tag);
        MixerSettings data = new MixerSettings();
        try {
            data.load(app.storage.folder(context.settingsName));
        }
        catch(FileNotFoundException ignored) {}
        catch(IOException message) {
            ChangeDispatcher.dispatch("Could not load settings for " + server.name + ": " + message.getMessage(), 0);
        }

        // This check comes after the settings have loaded. When there is no session, only a
        // message is sent and the connecting screen stays in place.
        if(session == null) {
            ChangeDispatcher.dispatch("Service not available", 0);
            return;
        }
        try {
            // Receives the app settings, storage, the freshly loaded mixer settings, the context
            // and the bus. A failure here stops before any screen change.
            session.startMix(app.settings, app.storage, data, context, bus);
        }
        catch(MixTargetException error) {
            MessageDialog.errorDialog(navigator,
                "Mix target error", error.getMessage()).show();
            handleBack();
            return;
        }
        // Reached only when startMix returned normally.
        SyncScreen screen = new SyncScreen(app, bus, settings);
        this.navigator.navigateTo(screen);
    }

    void showFirmwareTooNew(ServerAddress server) {
        // The context comes from the host contract by server name, not from a connect attempt. Yes
        // continues through doConnect and No goes back.
        ProcessContext context = this.firmwareSettings.getContext(server.name);
        MessageDialog dialog = new MessageDialog(navigator);
        dialog.setTitle2("Warning");
        dialog.dismissable = false;
        dialog.setMessage(server.suffix + "\nThis firmware is too new!\nContinue anyway?");
        dialog.addConfirmButton("Yes", i -> this.showTooNew(context, server, i));
        dialog.addCancelButton("No", this::cancelTooNew);
        dialog.show();
    }

    @Override
    public final void onDeviceFound(ServerAddress serverAddress) {}

    @Override
    public final boolean canExit() {
        // Returning false means this screen cannot be left by an exit request, only by its own
        // navigation.
        return false;
    }

    /**
     * Shows the hint on top, the status in the middle and the diagnostic panel at the bottom. It
     * consumes no touches.
     */
    static final class ConnectingScreen extends WidgetContainer {
        private final TextLabel statusPanel = new TextLabel(stage, "", 0, 0);
        final TextLabel hint = new TextLabel(stage, "");
        private final SearchScreen.DiagnosticScreen diagnostic = new SearchScreen.DiagnosticScreen(stage);

        public ConnectingScreen(Navigator navigator) {
            super(navigator);

            this.statusPanel.setFont(FontManager.sizeL);
            this.hint.setFont(FontManager.sizeS);
            addChild(statusPanel);
            addChild(hint);
            addChild(diagnostic);
            showStatus("Connecting");
        }

        public final void showStatus(String text) {
            // Every status gets a "Please wait..." line appended: "Connecting" is shown as
            // "Connecting" followed by "Please wait...".
            statusPanel.setText(text + "\nPlease wait...");
        }

        @Override
        public final void layout() {
            BoxBuilder transform = new BoxBuilder(0);
            transform.setTop(hint);
            transform.content = statusPanel;
            transform.setBottom(diagnostic);
            transform.build().setBounds(left, top, width, height);
        }

        @Override
        public final boolean touchDown(float localX, float localY, int pointerId) {
            return false;
        }

        @Override
        public final void touchUp(float x, float y, int pointerId) {

        }

        @Override
        public final void touchDragged(float x, float y) {

        }
    }

    /**
     * Holds the presenter and server as they were at submit time, so handleBack nulling
     * Connector.presenter afterwards does not change what this job uses.
     */
    final class ProbeTask implements Runnable {
        private final Presenter presenter;
        private final ServerAddress server;

        @Override
        public final void run() {
            // A tagged server is checked for its firmware, otherwise it is reached by address.
            if(server.tag != null) {
                Connector.this.checkFirmware(server);
            }
            else {
                presenter.connect(server.address);
            }
        }

        private ProbeTask(Presenter presenter, ServerAddress server) {
            this.presenter = presenter;
            this.server = server;
        }
    }
}
