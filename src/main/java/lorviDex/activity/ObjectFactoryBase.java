package lorviDex.activity;

import lorviDex.app.App;
import lorviDex.connect.Connector;
import lorviDex.connect.SearchScreen;
import lorviDex.connect.SyncScreen;
import lorviDex.effects7.CompressorPage;
import lorviDex.effects7.ConfigPage;
import lorviDex.effects7.GatePage;
import lorviDex.effects7.GeqPage;
import lorviDex.effects7.LayerSettingsView;
import lorviDex.effects7.MainPage;
import lorviDex.effects7.MixSetupView;
import lorviDex.effects7.OverviewPage;
import lorviDex.effects7.PeqPage;
import lorviDex.effects7.ScribbleStripView;
import lorviDex.eq2.EqualizerScreen;
import lorviDex.eq2.SetupScreen;
import lorviDex.io3.ChannelSetup;
import lorviDex.io3.OutputSetup;
import lorviDex.launcher.LauncherSettings;
import lorviDex.layer.ChannelLayer;
import lorviDex.layer.IdcaChannelScreen;
import lorviDex.layer.LayersOverviewScreen;
import lorviDex.layout3.LayoutListScreen;
import lorviDex.layout3.LayoutManagerScreen;
import lorviDex.layout3.LayoutScreen;
import lorviDex.mixer4.MixTargetPage;
import lorviDex.pages.AppLinkPage;
import lorviDex.pages.ChannelStripPage;
import lorviDex.pages.DiagnosticPage;
import lorviDex.pages.GeneralSettingsPage;
import lorviDex.pages.InterfaceSettingsPage;
import lorviDex.pages.MeteringSettingsPage;
import lorviDex.pages.MixingSettingsPage;
import lorviDex.pages.NetworkSettingsPage;
import lorviDex.pages.SaveLoadPage;
import lorviDex.routing6.RoutingScreen;
import lorviDex.saves.PresetScreen;
import lorviDex.saves.SceneBrowserScreen;
import lorviDex.selection.SelectionList;
import lorviDex.selection.SelectionState;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * The page registry. Each page is made once, on first request by its id, and the same instance is
 * handed out afterwards; a channel page is made anew on each request, as it starts on the channel
 * selected when it is made. This base knows the pages every console family shares; a family's
 * view factory extends it with its own ids and passes the rest here.
 */
public class ObjectFactoryBase {
    /**
     * The pages made with the channel they start on (context()).
     */
    private static final Set<Integer> CHANNEL_PAGES = Set.of(8, 9, 10, 11, 12, 13, 14, 40);
    protected final App app;
    private final Map<Integer, Activity2> pages = new HashMap<>();

    public ObjectFactoryBase(App app) {
        this.app = app;
    }

    /**
     * The page with the given id, made on first use; null for an id no page has.
     */
    @SuppressWarnings("unchecked")
    public final synchronized <T extends Activity2> T find(int id) {
        Activity2 page = pages.get(id);
        if (page == null) {
            page = createById(id);
            if (page != null && !CHANNEL_PAGES.contains(id)) {
                pages.put(id, page);
            }
        }
        return (T) page;
    }

    /**
     * Makes the page registered under the given id; null for an unknown id.
     */
    @SuppressWarnings("unchecked")
    public <T extends Activity2> T createById(int id) {
        switch (id) {
            case 1:
                return (T) new MixTargetPage(app);
            case 3:
                return (T) new SearchScreen(app, new SelectionState(new SelectionList()), new LauncherSettings());
            case 4:
                return (T) new Connector(app, new SelectionState(new SelectionList()), new LauncherSettings(), null, null);
            case 5:
                return (T) new SyncScreen(app, new SelectionState(new SelectionList()), new LauncherSettings());
            case 8:
                return (T) new OverviewPage(app, context());
            case 9:
                return (T) new ConfigPage(app, context());
            case 10:
                return (T) new GatePage(app, context());
            case 11:
                return (T) new PeqPage(app, context());
            case 12:
                return (T) new CompressorPage(app, context());
            case 13:
                return (T) new MixSetupView(app, context());
            case 14:
                return (T) new MainPage(app, context());
            case 15:
                return (T) new GeneralSettingsPage(app);
            case 16:
                return (T) new MixingSettingsPage(app);
            case 17:
                return (T) new ChannelStripPage(app);
            case 18:
                return (T) new SaveLoadPage(app);
            case 19:
                return (T) new LayersOverviewScreen(app);
            case 20:
                return (T) new ChannelLayer(app, 0);
            case 22:
                return (T) new IdcaChannelScreen(app, 0);
            case 24:
                return (T) new ScribbleStripView(app);
            case 29:
                return (T) new RoutingScreen(app);
            case 30:
                return (T) new LayoutScreen(app);
            case 31:
                return (T) new LayoutManagerScreen(app);
            case 32:
                return (T) new LayoutListScreen(app);
            case 35:
                return (T) new SceneBrowserScreen(app);
            case 40:
                return (T) new GeqPage(app, context());
            case 43:
                return (T) new InterfaceSettingsPage(app);
            case 44:
                return (T) new NetworkSettingsPage(app);
            case 45:
                return (T) new OutputSetup(app);
            case 46:
                return (T) new ChannelSetup(app);
            case 48:
                return (T) new EqualizerScreen(app);
            case 49:
                return (T) new SetupScreen(app);
            case 50:
                return (T) new MeteringSettingsPage(app);
            case 52:
                return (T) new LayerSettingsView(app);
            case 54:
                return (T) new DiagnosticPage(app);
            case 56:
                return (T) new AppLinkPage(app);
            case 57:
                return (T) new PresetScreen(app);
            default:
                return null;
        }
    }

    /**
     * The channel a channel page starts on: the session's selected channel.
     */
    protected final int context() {
        return app.layers.getSelectedChannel().getValue();
    }
}
