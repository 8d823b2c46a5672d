/*
 * Settings page for the app link feature and the list of apps currently online. onEnter requires
 * the session's app link service and otherwise leaves with a message. It builds an AppLinkPanel
 * whose controls edit the appLink child of the settings table, registers the panel as an observer
 * of the service and makes the page its listener. Observer callbacks edit the panel's observable
 * list in place, while link changes make AppLinkRefresher rebuild the table. onExit releases the
 * view and clears the listener, and AppSetupPage then applies the settings.
 */
package lorviDex.pages;

import lorviDex.app.App;
import lorviDex.applink.AppInfo;
import lorviDex.applink.AppLinkObserver;
import lorviDex.applink.AppLinkService;
import lorviDex.observable.ObservableArrayList;
import lorviDex.observable.ObservableList;
import lorviDex.info.InfoTable;
import lorviDex.ui.Callback;
import lorviDex.ui.Dimens;
import lorviDex.control3.IndicatorControl;
import lorviDex.control3.ParamControl;
import lorviDex.control3.TextControl;
import lorviDex.control3.ToggleControl;
import lorviDex.items.TabHost;
import lorviDex.items.TabbedItemsPage;
import lorviDex.screen.Navigator;
import lorviDex.events.ChangeDispatcher;
import lorviDex.model2.Row;
import lorviDex.model2.BindableRows;
import lorviDex.grid.ColumnSpec;
import lorviDex.grid.GridTable;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Shows the app link settings and the apps online in the network
 */
public final class AppLinkPage extends AppSetupPage
        implements AppLinkService.Listener, Callback
{
    // Children
    private TabHost<AppLinkPanel> listView;

    /**
     * The panel and its observer registration, made on each visit for that visit's settings.
     */
    private AppLinkPanel panel;
    /**
     * Read from the session on every start; null when there is no session or no app link in it.
     */
    private AppLinkService appLinkSource;

    // --------------------------------------------------------------- //
    // Construction / Lifecycle
    // --------------------------------------------------------------- //

    public AppLinkPage(App app)
    {
        super(app, 56);
    }

    @Override
    public final void onEnter()
    {
        appLinkSource = session != null ? session.appLink : null;
        if( appLinkSource == null )
        {
            ChangeDispatcher.dispatch("Only available in 'No restrictions' mode", 1);
            // Leaving before super.onEnter means no settings table is read, so AppSetupPage.onExit
            // saves nothing for this visit.
            navigator.goBack();
            return;
        }

        super.onEnter();

        navigator.alert("App Link");

        // The panel is built on each visit, and only then registered as an observer of the source.
        if( listView == null )
        {
            // Create panel
            panel = new AppLinkPanel(navigator, settingsNode, this);
            // source is set before the observer registration and the first refresh, because
            // AppLinkRefresher reads source.config and release removes the panel from source.
            panel.source = appLinkSource;
            appLinkSource.addObserver(panel);
            panel.scheduleRefresh();

            listView = new TabHost<>(navigator, panel);
        }
        // Register callbacks and add panel
        appLinkSource.listener = this;
        // The listener is set on every start and cleared in onExit, so link changes reach this
        // page only while it is shown.
        navigator.navigateTo(listView);
    }

    @Override
    public final void onExit()
    {
        super.onExit();

        if( listView != null )
            listView.release();
        // Clearing the reference is what makes the next onEnter build a new panel and register it
        // again.
        listView = null;

        // appLinkSource is null when onEnter left early, so there is no listener to clear.
        if( appLinkSource != null )
            appLinkSource.listener = null;
    }

    // --------------------------------------------------------------- //
    // Panel handling
    // --------------------------------------------------------------- //

    @Override
    public final void onClick(int p1)
    {
        // Only the Enable toggle reports here. The change is applied through saveSettings and
        // written to storage only after back was pressed.
        saveSettings();
    }


    @Override
    public final void onLinkChanged()
    {
        // Runs on each link change while this page is the listener; the rebuild itself is posted
        // to the main thread.
        panel.scheduleRefresh();
    }


    // --------------------------------------------------------------- //
    // Inner class: TimeRow Formatter
    // --------------------------------------------------------------- //

    static final class TimeRowFormatter extends BindableRows
    {
        /**
         * Formats AppInfo.time, read as milliseconds since the epoch, as 24-hour time in the
         * default time zone, for example 14:05:09.
         */
        private final SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm:ss", Locale.US);


        @Override
        public final Row toRow(Object o)
        {
            AppInfo info = (AppInfo) o;
            // The AppInfo is kept as the row payload, and the three values follow the Name, Group,
            // Time column order set in AppLinkPanel.
            return newRow(info, info.name, info.group, timeFormat.format(new Date(info.time)));
        }
    }


    // --------------------------------------------------------------- //
    // Inner class: Panel
    // --------------------------------------------------------------- //

    static final class AppLinkPanel
        extends TabbedItemsPage
        implements AppLinkObserver
    {
        /**
         * Set by AppLinkPage right after construction; AppLinkRefresher and release both read it.
         */
        AppLinkService source;
        /**
         * Table of online apps; AppLinkRefresher releases it and gives it a new row source on each
         * rebuild.
         */
        final GridTable<Row<AppInfo>> header = new GridTable<>(stage);
        /**
         * Edited in place by the observer callbacks, and cleared and refilled from source.apps by
         * AppLinkRefresher.
         */
        final ObservableList<AppInfo> online = new ObservableArrayList<>();
        /**
         * The Online apps heading, enabled and disabled together with the table.
         */
        final IndicatorControl rows;

        AppLinkPanel(Navigator navigator, InfoTable conf, Callback callback)
        {
            super(navigator, GeneralSettingsPage.tabs);

            // Every control below reads and writes keys in the appLink child of the page's
            // settings table, which AppSetupPage applies when saving.
            InfoTable linkNode = conf.child("appLink");
            {
                this.addItem(new IndicatorControl(navigator, "General"));

                // Enable
                // Enabled by default when the table holds no value.
                ParamControl e = new ToggleControl(navigator, "enable", linkNode, true)
                .setListener(callback);
                // Only the Enable toggle gets the page as listener, so toggling it triggers
                // onClick and saveSettings; the other fields are applied on exit.
                ParamControl enable = e.setText("Enable");
                enable.helpText = "Enable the app link feature, allowing multiple app instances to communicate with each other.\nConsumes more battery.";
                this.addItem(enable);


                // General info
                ParamControl name = new TextControl(navigator, "name", linkNode, "")
                        .setText("Device name");
                name.helpText = "Name of the device. Used for identification";
                this.addItem(name);
                ParamControl group = new TextControl(navigator, "group", linkNode, "")
                        .setText("Group name");
                group.helpText = "Name of the group.\nAll apps in the same group communicate with each other.";
                this.addItem(group);


                // Channel selection
                ParamControl channelSelect = new ToggleControl(navigator, "sendChSelect", linkNode)
                        .setText("Channel select");
                channelSelect.helpText = "Sends the currently selected channel";
                this.addItem(channelSelect);
            }

            rows = new IndicatorControl(navigator, "Online apps");
            this.addItem(rows);

            // Create table of online apps
            this.addItem(header);
            // Height is four times Dimens.gap; the three columns below share the width with equal
            // weight.
            header.setSize(-1.0F, Dimens.gap * 4.0F);
            header.setColumns(new ColumnSpec[]{
                    new ColumnSpec("Name", false, 1.0F),
                    new ColumnSpec("Group", false, 1.0F),
                    new ColumnSpec("Time", false, 1.0F)
            });
        }

        public final void scheduleRefresh()
        {
            // A new task per call; each one rebuilds the whole list from source.apps.
            new AppLinkRefresher(this).runOnMainThread();
        }


        @Override
        public final void release()
        {
            super.release();
            // Removes this panel from the source it was registered with in AppLinkPage.onEnter.
            source.removeObserver(this);
        }

        @Override
        public final void onAppAdded(AppInfo info)
        {
            this.online.add(info);
        }

        @Override
        public final void onAppRemoved(AppInfo info)
        {
            this.online.remove(info);
        }

        @Override
        public final void onAppUpdated(AppInfo info)
        {
            // Finds the entry equal to the update and replaces it at the same index; an app not in
            // the list is ignored rather than added.
            for( int i = 0; i < online.size(); i++ )
            {
                if( this.online.get(i).equals(info) )
                {
                    this.online.set(i, info);
                    return;
                }
            }
        }
    }
}
