/*
 * Main application object, driven by the libGDX ApplicationListener callbacks. create loads stored
 * settings, folds in launcher settings and migrates older per-layer mixer, channel strip and layer
 * files, then builds the display and pipeline. render draws one frame and sleeps off the rest of
 * the frame budget. The ScreenHost given to the constructor supplies the activity host, session
 * and platform hooks, and setHost attaches storage to a host and applies settings. setScreen
 * passes each session change to the registered WorkspaceListeners, and create must run on the same
 * thread that later calls render.
 */
package lorviDex.app;

import lorviDex.activity.Activity2;
import lorviDex.api.ApiClient;
import lorviDex.channelstrip.ChannelStrips;
import lorviDex.ui.ScreenInfo;
import lorviDex.common.WorkspaceListener;
import lorviDex.settings3.GlobalSettings;
import lorviDex.data.json.JsonReader;
import lorviDex.data.json.JsonWriter;
import lorviDex.info.InfoTable;
import lorviDex.data.json.JsonParseException;
import lorviDex.data.TableMapper;
import lorviDex.data.MappingException;
import lorviDex.events.ChangeDispatcher;
import lorviDex.events.ChangeListener;
import lorviDex.hostbase.HostBase;
import lorviDex.launcher.LauncherSettings;
import lorviDex.mixer3.MixerSettings;
import lorviDex.process.ProcessContext;
import lorviDex.model.Visitable;
import lorviDex.host.Host;
import lorviDex.host.HostGroup;
import lorviDex.model.ChannelModel;
import lorviDex.palette.Palette;
import lorviDex.palette.Palettes;
import lorviDex.pipeline.Pipeline;
import lorviDex.platform.PlatformApi;
import lorviDex.screen.ActivityHost;
import lorviDex.screen.BaseScreen;
import lorviDex.screen.Display;
import lorviDex.services.Services;
import lorviDex.config.DefaultSettings;
import lorviDex.config.ScreenContext;
import lorviDex.storage.Resources;
import lorviDex.storage.Settings;
import lorviDex.storage.ResourceException;
import lorviDex.strips2.StripItem;
import lorviDex.strips2.StripLayout;
import lorviDex.telemetry.LifecycleEvents;
import lorviDex.telemetry.TelemetryEvent;
import lorviDex.telemetry.TelemetrySink;
import lorviDex.telemetry.TelemetrySinkEdit;
import lorviDex.copy.ViewFactory;
import lorviDex.service.ServiceWorker;
import lorviDex.ui3.BasePanel;
import lorviDex.widget.Theme;
import lorviDex.widget.Widget;

import com.badlogic.gdx.ApplicationListener;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class App implements Visitable, ApplicationListener {
    /**
     * Set by create to the id of the thread that ran it, and read by isMainThread; before create
     * it holds 0.
     */
    private static long mainThreadId;
    /**
     * 1e9 / 60 rounds to 16666667 ns, and the 30 fps value below is 33333333 ns.
     */
    public static final long FRAME_NANOS_60 = Math.round(1000000000.0 / 60.0);
    public static final long FRAME_NANOS_30 = Math.round(1000000000.0 / 30.0);
    /**
     * Defaults to 30 fps; render sleeps away whatever part of this budget a frame leaves unused.
     */
    public static long lastFrameNanos, targetFrameNanos = FRAME_NANOS_30;
    /**
     * Incremented once per render call and not reset here.
     */
    public static int frameCount;
    final ScreenInfo clock;
    public final DefaultSettings settings = new DefaultSettings();
    public final Settings storage = new Settings();
    public final ApiClient apiClient = new ApiClient();
    public final Help help = new Help(apiClient);
    public Display display;
    public final ActivityHost activityHost;
    public HostBase host;
    public ViewFactory viewFactory;
    public boolean started = false;
    /**
     * setScreen notifies these in list order, and the constructor registers palette before layers.
     */
    public final List<WorkspaceListener> listeners = new ArrayList<>();
    /**
     * The layers of the console session, renewed when the session changes.
     */
    public final Palette palette = new Palette(settings);
    /**
     * The mixer view's state over the layers: the active layer and sends on fader.
     */
    public final ChannelModel layers = new ChannelModel(palette);
    public BasePanel modal;
    public TelemetrySink telemetry = new TelemetrySink.Empty();
    public final ScreenHost screenHost;
    public final List<BaseScreen<?>> screens = new ArrayList<>();
    /**
     * When set, the platform binds the service again whenever it resumes.
     */
    public boolean useService;
    /**
     * Registered with a bound service's worker, so the worker's messages reach the user.
     */
    public final ChangeListener messageReceiver = ChangeDispatcher::dispatch;

    public App(ScreenHost screenHost, ScreenInfo clock) {
        this.screenHost = screenHost;
        // createActivityHost receives this before clock is assigned, so clock reads as null during
        // that call.
        this.activityHost = screenHost.createActivityHost(this);
        this.clock = clock;
        listeners.add(palette);
        listeners.add(layers);
        // Gives both theme holders a theme from palette 0 before create runs.
        setBackend(0);
    }

    public final void setHost(HostBase host) {
        telemetry.record(LifecycleEvents.activityChangeEvent(host));
        this.host = host;
        viewFactory = host.createViewFactory(this);
        // If attach fails, the error is dispatched and the settings are not applied.
        try {
            storage.attach(host);
        } catch (IOException e) {
            display.getRoot();
            ChangeDispatcher.dispatch(e.getMessage(), 0);
            return;
        }
        // Reached only when storage.attach succeeded.
        screenHost.applySettings(settings.appSettings);
    }

    /**
     * Builds the widget theme and the active theme from the same palette index, so the two stay
     * matched.
     */
    public static void setBackend(int i) {
        Widget.theme = new Theme(Palettes.get(i));
        lorviDex.theme.Theme.active = new lorviDex.theme.Theme(Palettes.get(i));
    }

    @Override
    public final void create() {
        // The sink is a static instance made once and reused by any later create; records made
        // before create go to the Empty sink set on the field.
        if (TelemetrySinkEdit.instance == null) TelemetrySinkEdit.instance = new TelemetrySinkEdit();
        telemetry = TelemetrySinkEdit.instance;
        telemetry.setDirectory(Services.Executors.getStorageDirectory());
        telemetry.record(new TelemetryEvent("app", "instantiated"));
        telemetry.record(new TelemetryEvent("app", "created"));
        // isMainThread compares against this id, so create has to run on the thread that later
        // calls render.
        mainThreadId = Thread.currentThread().getId();
        // If preferences fail to load, settings keep their defaults.
        try {
            storage.prepare();
            settings.load(storage.getResources());
        } catch (IOException e) { }

        // carry over settings stored by the launcher
        try {
            List<File> dirs = storage.getResources().list();
            LauncherSettings launcherSettings = new LauncherSettings();
            for (File file : dirs) {
                try {
                    launcherSettings.load(new Resources(file));
                    // Launcher values act only as overrides: powerSavingMode is taken when it is
                    // not 1, busProcessing can only be switched on and autoRecon only switched
                    // off. With several launcher dirs, the last one with a power mode other than 1
                    // wins, and any one dir can enable bus processing or disable auto reconnect.
                    if (launcherSettings.powerSavingMode != 1) settings.powerSavingMode = launcherSettings.powerSavingMode;
                    if (launcherSettings.busProcessing) settings.busProcessing = true;
                    if (!launcherSettings.autoRecon) settings.autoRecon = false;
                } catch (IOException ignored) {}
            }
        } catch (ResourceException ignored) { }

        // migrate mixer, channel strip and layer files written by older versions
        final ScreenContext context = new ScreenContext(storage, settings);
        try {
            Resources dir = context.storage.getResources();
            // Walks every host group, host and layer name; a layer with no settings dir under the
            // resource root is skipped.
            for (HostGroup module : Host.registry().groups) {
                for (Host host : module.hosts) {
                    for (String layer : host.getNames()) {
                        ProcessContext processContext = host.getContext(layer);
                        final File layerRoot = new File(dir.root, processContext.settingsName);
                        if (!layerRoot.exists()) continue;
                        Resources layerDir = new Resources(layerRoot);
                        MixerSettings mixerSettings = new MixerSettings();
                        try {
                            mixerSettings.load(layerDir, MixerSettings.createLoader());
                            // The flag is saved back into the layer's mixer settings, so each
                            // layer's global config is applied only once. If either save fails,
                            // continue also skips this layer's strip and layer files.
                            if (!mixerSettings.didGlobalMigration) {
                                try {
                                    context.screen.appSettings.applyConfig(mixerSettings);
                                    context.screen.save(dir);
                                    mixerSettings.didGlobalMigration = true;
                                    mixerSettings.save(layerDir);
                                } catch (IOException e) {
                                    continue;
                                }
                            }
                        } catch (IOException e) { }
                        for (File instance : layerDir.list()) {
                            File chsFile = new File(instance, "channelstrip.devson");
                            if (chsFile.exists()) {
                                try {
                                    InfoTable infoTable;
                                    try {
                                        infoTable = JsonReader.read(chsFile);
                                    } catch (JsonParseException e) {
                                        // Parse and mapping errors are wrapped as IOException so
                                        // that the one catch below skips this file.
                                        throw new IOException(e);
                                    }
                                    ChannelStrips.StripListData data = new ChannelStrips.StripListData();
                                    try {
                                        TableMapper.read(data, infoTable);
                                    } catch (MappingException e) {
                                        throw new IOException(e);
                                    }
                                    StripLayout target = context.screen.appSettings.getChannelStrip();
                                    List<StripItem> source = data.items;
                                    // The old strip list replaces the current one only when it has
                                    // more items: 6 old items over 4 current ones are copied,
                                    // while 3 over 4 keep the current list.
                                    if (source.size() > target.items.size()) {
                                        target.items.clear();
                                        target.items.addAll(source);
                                    }
                                    context.screen.save(dir);
                                    // The old file is deleted only after the screen settings are
                                    // saved; if it cannot be deleted, it stays and is read again
                                    // on the next start.
                                    if (!chsFile.delete()) {
                                        throw new IOException("Could not delete old chs file");
                                    }
                                } catch (IOException ignored) {}
                            }
                            try {
                                chsFile = new File(instance, "layer.layer");
                                // Moves on to the next instance when it has no layer file; an
                                // unparsable file is skipped the same way.
                                if (!chsFile.exists()) continue;
                                InfoTable infoTable;
                                try {
                                    infoTable = JsonReader.read(chsFile);
                                } catch (JsonParseException e) {
                                    continue;
                                }
                                int layerVersion = infoTable.getInt("fileVersion", 0);
                                if (layerVersion < 2) {
                                    int channels = infoTable.getInt("maxVisibleChannelCount", 0);
                                    // Counts other than 200 are clamped to 4..32, so a missing
                                    // value (0) becomes 4, 50 becomes 32, and 200 is kept.
                                    if (channels != 200) channels = Math.min(32, Math.max(4, channels));
                                    int orig = context.screen.appSettings.getDefaultChannelsPerLayer();
                                    // The stored default is replaced when it is 8 or below the
                                    // file's count: 8 with a file count of 4 becomes 4, 16 with 24
                                    // becomes 24, and 16 with 12 stays 16.
                                    if (orig == 8 || orig < channels) {
                                        context.screen.appSettings.setDefaultChannelsPerLayer(channels);
                                        context.screen.save(dir);
                                    }
                                    // Writing version 2 back means this file skips the block on
                                    // later starts.
                                    infoTable.put("fileVersion", 2);
                                    new JsonWriter().write(infoTable, chsFile);
                                }
                            } catch (IOException ignored) {}
                        }
                    }
                }
            }
        } catch (IOException ignored) {}

        clock.setScale(settings.uiScale);
        display = activityHost.getCurrent();
        // The pipeline is built on the current display's root, so the display has to be fetched
        // first.
        pipeline = new Pipeline(display.getRoot());
        started = true;
        // started is set before onBack so that a resume right after create does not call onBack
        // again.
        screenHost.onBack();
        apiClient.baseUrl = settings.serverAddress;
        GlobalSettings.Session history = settings.devSession;
        // A saved session id is reused only when its expire time is nonzero and the id is present.
        if (history.expireTime != 0 && history.sessionId != null) {
            this.apiClient.setSessionId(history.sessionId);
        }
    }

    /**
     * True only on the thread that ran create.
     */
    static boolean isMainThread() {
        return Thread.currentThread().getId() == mainThreadId;
    }

    public final ServiceWorker getSession() {
        return screenHost.getSession();
    }

    /**
     * The page ids shown when there is no saved stack: the given page alone.
     */
    public final ArrayList<Integer> defaultActivities(int id) {
        ArrayList<Integer> ids = new ArrayList<>();
        ids.add(id);
        return ids;
    }

    /**
     * The service's worker goes away; its messages no longer reach the app.
     */
    public final void detachWorker(ServiceWorker worker) {
        // A null worker is ignored.
        if (worker != null) worker.receivers.remove(messageReceiver);
    }

    public final <T extends Activity2> T getComponent(int id) {
        // viewFactory is assigned only by setHost, so setHost must run before this.
        return viewFactory.settings.find(id);
    }

    public final void setScreen(ServiceWorker session) {
        telemetry.record(LifecycleEvents.sessionChangeEvent());
        if (modal != null) {
            throw null;
        }
        // A null session only records the telemetry event.
        if (session != null) {
            // The editor selection is cleared before any listener sees the new session.
            session.editor.select(null);
            for (WorkspaceListener listener : listeners) {
                listener.onWorkspaceChanged(session);
            }
        }
    }

    @Override
    public final void dispose() {
        telemetry.record(new TelemetryEvent("app", "dispose"));
        activityHost.reload();
        if (modal != null) {
            throw null;
        }
        ServiceWorker session = getSession();
        // The session, if there is one, is released before the renderer is disposed and telemetry
        // is flushed.
        if (session != null) session.release();
        if (pipeline.renderer != null) pipeline.renderer.dispose();
        telemetry.flush();
        started = false;
        PlatformApi services = Services.Executors;
        // Shutdown is skipped when no executors are set.
        if (services != null) services.shutdown();
    }

    @Override
    public final void destroy() {

    }

    /**
     * Assigned in create and read by dispose, so create must run first.
     */
    public Pipeline pipeline;

    @Override
    public final void render() {
        ++frameCount;
        long val = System.nanoTime();
        display.render();
        // Only display.render is timed.
        long elapsed = System.nanoTime() - val;
        lastFrameNanos = elapsed;
        long target = targetFrameNanos;
        if (elapsed < target) try {
            // Sleeps whole milliseconds, truncated: at 30 fps (33333333 ns), a 10 ms frame sleeps
            // 23333333 / 1000000 = 23 ms. A frame at or over budget does not sleep, and an
            // interrupt only cuts the sleep short.
            Thread.sleep((target - elapsed) / 1000000L);
        } catch (InterruptedException e) {

        }
    }

    @Override
    public final void resize(int width, int height) {
        telemetry.record(new TelemetryEvent("app", "resize", width+","+height));
        display.resize(width, height);
    }

    @Override
    public final void resume() {
        telemetry.record(new TelemetryEvent("app", "resume"));
        // The flag makes onBack run once per pause and resume cycle, and not at all when create
        // already set it.
        if (!started) {
            started = true;
            screenHost.onBack();
        }
    }

    @Override
    public final void pause() {
        telemetry.record(new TelemetryEvent("app", "pause"));
        // Cleared so that the next resume calls onBack again.
        started = false;
    }
}
