/*
 * Discovers devices on the network and lets the user pick one to connect to. onEnter builds a
 * presenter from the launcher settings, turns multicast on while the presenter is active, and
 * starts a SearchTask on the pool that shows the device's own IP and calls scan. Found devices
 * arrive through onDeviceFound, are posted to the main thread, and are added once per address to
 * an observable list bound to the on-screen list. Clicking a row hands the same presenter to a new
 * Connector and sets stopped, so stopSearch then leaves that presenter open. onExit cancels the
 * task, stops the search and turns multicast off.
 */
package lorviDex.connect;

import lorviDex.app.App;
import lorviDex.observable.ObservableArrayList;
import lorviDex.control2.Button;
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
import lorviDex.layout2.BoxLayout;
import lorviDex.layout2.ColumnLayout;
import lorviDex.panels.OptionList;
import lorviDex.net.ServerAddress;
import lorviDex.ai.InterfaceInfo;
import lorviDex.layout2.LayoutNode;
import lorviDex.transport.NetException;
import lorviDex.selection.SelectionState;
import lorviDex.services.Services;
import lorviDex.screen.Navigator;
import lorviDex.ui.Callback;
import lorviDex.ui.Dimens;
import lorviDex.widget.WidgetContainer;

import java.net.SocketException;
import java.util.concurrent.ScheduledThreadPoolExecutor;

public final class SearchScreen extends BusScreen implements ConnectListener, Callback {
    private Presenter presenter;
    private SearchingView view;
    private SearchTask task;
    /**
     * Cleared on each enter and set once the presenter has been given to a Connector.
     */
    boolean stopped = false;
    /**
     * Read once at construction, after the superclass constructor has set app.
     */
    private final HostContract hostContract = app.host;
    /**
     * Never cleared, so devices found on an earlier visit remain listed when the screen is entered
     * again.
     */
    private final ObservableArrayList<ServerAddress> devices = new ObservableArrayList<>();

    public SearchScreen(App app, SelectionState selection, LauncherSettings settings) {
        super(app, 3, selection, settings);
    }

    @Override
    public final void onEnter() {
        super.onEnter();
        this.navigator.toast("Searching");
        navigator.alert((String) null);

        stopped = false;
        InfoTable data = settings.extraSettings;
        data.put(app.settings.exportNetworkInterface());
        // A new presenter is created on every enter. The earlier one is reached only through the
        // reference this field held before.
        presenter = hostContract.create(data);
        presenter.addListener(this);
        if(presenter.isActive()) {
            app.screenHost.setMulticastEnabled(true);
        }

        // The view is created once and reused, which keeps the bound list across visits.
        if(view == null) {
            view = new SearchingView(navigator, this);
        }

        // Locks the same monitor that onExit and SearchTask.retryIfCancelled use, so a cancel can
        // never see a half-assigned task.
        synchronized (this) {
            this.task = new SearchTask(presenter);
            ScheduledThreadPoolExecutor executor = Services.Executors.pool();
            executor.submit(task);
        }
        view.devicesList.bindSource(devices);
        navigator.navigateTo(view);
    }

    @Override
    public final void onExit() {
        synchronized (this) {
            if(this.task != null) {
                // Only flags the task. The scan is paused either by stopSearch just below or by
                // the task itself once scan returns.
                this.task.cancelled = true;
            }
        }
        stopSearch();
        this.app.screenHost.setMulticastEnabled(false);
    }

    final void stopSearch() {
        // Pause and detach happen in every case, but release is skipped when the presenter went to
        // the Connector.
        if(presenter != null) {
            presenter.pause();
            presenter.removeListener(this);
            // A presenter handed over to the connector stays open.
            if (!this.stopped) {
                presenter.release();
            }
        }
    }

    @Override
    public final void onDeviceFound(ServerAddress serverAddress) {
        // Presenter callbacks can come from another thread, so the list is changed only on the
        // main thread.
        Services.mainThread.post(() -> this.addDevice(serverAddress));
    }

    private void addDevice(ServerAddress serverAddress) {
        for (ServerAddress address : this.devices) {
            // Duplicates are matched on the InetAddress string, so repeated announcements from one
            // device give a single row, and the first entry is kept.
            if (address.address.toString().equals(serverAddress.address.toString())) {
                return;
            }
        }
        this.devices.add(serverAddress);
    }

    @Override
    public final void onClick(int selected) {
        // An index outside the list gets a message instead of a connection.
        if(selected >= 0 && selected < devices.size()) {
            ServerAddress server = devices.get(selected);

            // Set before navigating, so that any later stopSearch keeps the presenter open for the
            // Connector.
            stopped = true;
            super.navigator.navigateTo(new Connector(app, bus, settings, server, SearchScreen.this.presenter));
        }
        else {
            ChangeDispatcher.dispatch("The selected console does not exist anymore", 0);
        }
    }

    @Override
    public final boolean canExit() {
        return false;
    }

    @Override
    public final void onError(String message) {
        final MessageDialog dialog = MessageDialog.errorDialog(navigator, "Starting search failed", message);
        // However the dialog is dismissed, the search activity is popped.
        dialog.setDismissCallback(this::showRetry);
        dialog.show();
    }

    private void showRetry() {
        navigator.popActivity();
    }

    @Override
    public final void checkFirmware(ServerAddress serverAddress) {

    }

    @Override
    public final void onLog(String message) {

    }

    /**
     * Lays out the status and message labels in a column on top, the device list in the middle and
     * the diagnostic panel at the bottom. Clicks on a row go to the callback passed in, which is
     * the SearchScreen.
     */
    static final class SearchingView extends WidgetContainer {
        private final TextLabel statusLabel = new TextLabel(stage, "Waiting...", 0, 0);
        final TextLabel messageLabel = new TextLabel(stage, "", 0);
        final OptionList devicesList = new OptionList(stage);
        private final DiagnosticScreen diagnostic = new DiagnosticScreen(stage);

        public SearchingView(Navigator navigator, Callback callback) {
            super(navigator);

            this.statusLabel.setFont(FontManager.sizeL);
            this.messageLabel.setFont(FontManager.sizeS);
            addChild(statusLabel);
            addChild(devicesList);
            addChild(messageLabel);
            devicesList.clickListener = callback;
            addChild(diagnostic);
        }

        public final void showMessage(String text) {
            this.statusLabel.setText(text);
        }

        @Override
        public final void layout() {
            BoxBuilder plain = new BoxBuilder(0);
            BoxLayout column = new ColumnLayout(0, Dimens.gap);
            column.weight = 1;
            column.addChild(this.statusLabel);
            // Applied on every layout, so this font replaces the sizeS font set in the
            // constructor.
            messageLabel.setFont(Dimens.smallFont);
            column.addChild(messageLabel);
            plain.setTop(column.build());

            plain.content = devicesList;

            plain.setBottom(diagnostic);

            plain.build().setBounds(left, top, width, height);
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
     * Runs once on a pool thread. It shows the own-IP hint first and then starts the scan, which
     * feeds onDeviceFound.
     */
    final class SearchTask implements Runnable {
        boolean cancelled = false;
        final Presenter presenter;

        SearchTask(Presenter presenter) {
            this.presenter = presenter;
        }

        @Override
        public final void run() {
            InterfaceInfo best = null;
            // A SocketException is treated the same as having no primary network.
            try {
                best = presenter.getPrimary();
            }
            catch (SocketException ignored) {
            }
            SearchingView view = SearchScreen.this.view;
            if (best == null) {
                view.messageLabel.setText("Warning: No primary network found.");
            }
            else {
                view.messageLabel.setText("Own IP: " + best.describe());
            }

            try {
                presenter.scan();
                SearchScreen.this.view.showMessage("Searching...");
                // If onExit cancelled the task while scan was running, the presenter is paused
                // again so the search does not keep running.
                this.retryIfCancelled();
            }
            catch(NetException message) {
                // The cancel check runs before the error is shown, so a cancelled search is still
                // paused when scan failed.
                this.retryIfCancelled();
                SearchScreen.this.view.showMessage("Error");

                MessageDialog.errorDialog(SearchScreen.this.navigator, "Search failed", message.getMessage()).show();
            }
        }

        private void retryIfCancelled() {
            // Locks the SearchScreen instance, the same monitor onEnter and onExit hold when they
            // assign or cancel the task.
            synchronized (SearchScreen.this) {
                if (cancelled) {
                    this.presenter.pause();
                }
            }
        }
    }

    /**
     * A small panel with a prompt and a button. It is shared by this screen and by Connector's
     * ConnectingScreen.
     */
    public static final class DiagnosticScreen extends WidgetContainer implements Callback {
        private final TextLabel label = new TextLabel(stage, "Connection issues?");
        private final Button button = new Button(stage, "Run diagnostic", 0);

        public DiagnosticScreen(Navigator navigator) {
            super(navigator);
            addChild(this.label);
            addChild(this.button);
            this.button.clickListener = this;
        }

        @Override
        public final LayoutNode buildLayout() {
            // The button font is 0.7 of a line height, and both rows are two units tall.
            this.button.getLabel().setFont(Dimens.lineHeight * 0.7f);
            this.button.setHeight(Dimens.unit * 2.0f);
            this.label.setHeight(Dimens.unit * 2.0f);
            BoxLayout column = new ColumnLayout(0, Dimens.gap);
            column.addChild(this.label);
            column.addChild(this.button);
            return column.build();
        }

        @Override
        public final void onClick(int id) {
            // Opens activity 54 through the navigator.
            stage.navigateTo(stage.findActivity(54));
        }
    }
}
