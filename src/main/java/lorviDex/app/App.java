package lorviDex.app;

import lorviDex.activity.Activity2;
import lorviDex.api.ApiClient;
import lorviDex.channelstrip.ChannelStrips;
import lorviDex.clock.Clock;
import lorviDex.common.WorkspaceListener;
import lorviDex.config.Config;
import lorviDex.devson.DevsonFiles;
import lorviDex.devson.InfoTable;
import lorviDex.devson.JsonParseException;
import lorviDex.devson.Mapper;
import lorviDex.devson.MappingException;
import lorviDex.events.ChangeEvent;
import lorviDex.hostbase.HostBase;
import lorviDex.launcher.LauncherSettings;
import lorviDex.lifecycle.Releasable;
import lorviDex.mixer3.MixerSettings;
import lorviDex.modal.Modal;
import lorviDex.model.ProcessContext;
import lorviDex.model.Visitable;
import lorviDex.modules.Host;
import lorviDex.modules.HostGroup;
import lorviDex.palette.Palettes;
import lorviDex.pipeline.Pipeline;
import lorviDex.platform.PlatformApi;
import lorviDex.runtime.Disposable;
import lorviDex.screen.ActivityHost;
import lorviDex.screen.Display;
import lorviDex.services.Services;
import lorviDex.config.DefaultSettings;
import lorviDex.config.ScreenContext;
import lorviDex.storage.Resources;
import lorviDex.storage.Settings;
import lorviDex.storage.StorageException;
import lorviDex.strips2.StripItem;
import lorviDex.strips2.StripLayout;
import lorviDex.telemetry.LifecycleEvents;
import lorviDex.telemetry.TelemetryEvent;
import lorviDex.telemetry.TelemetrySink;
import lorviDex.telemetry.TelemetrySinkEdit;
import lorviDex.copy.ViewFactory;
import lorviDex.widget.Theme;
import lorviDex.widget.Widget;
import lorviDex.workspace.Workspace;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class App implements Visitable, Disposable {
    private static long mainThreadId;
    /**
     * 1e9 / 60 rounds to 16666667 ns; the 30 fps value below is 33333333 ns.
     */
    public static final long FRAME_NANOS_60 = Math.round(1000000000.0 / 60.0);
    public static final long FRAME_NANOS_30 = Math.round(1000000000.0 / 30.0);
    /**
     * Defaults to 30 fps; tick sleeps away whatever part of this budget a frame leaves unused.
     */
    public static long lastFrameNanos, targetFrameNanos = FRAME_NANOS_30;
    public static int frameCount;
    final Clock clock;
    public final DefaultSettings renderState = new DefaultSettings();
    public final Settings logger = new Settings();
    public final ApiClient history = new ApiClient();
    public Display display;
    public final ActivityHost activityHost;
    public HostBase host;
    public ViewFactory viewFactory;
    public boolean started = false;
    public final List<WorkspaceListener> listeners = new ArrayList<>();
    public Modal modal;
    public TelemetrySink settings = new TelemetrySink.Empty();
    public final ScreenHost screenHost;

    public App(ScreenHost screenHost, Clock clock) {
        this.screenHost = screenHost;
        this.activityHost = screenHost.createActivityHost(this);
        this.clock = clock;
        // Sets the static Widget.theme, so every App instance shares the same theme.
        setBackend(0);
    }

    public final void setHost(HostBase host) {
        settings.record(LifecycleEvents.activityChangeEvent(host));
        this.host = host;
        viewFactory = host.createViewFactory(this);
        // If attach fails, the error is dispatched and notifyLoaded is skipped.
        try {
            logger.attach(host);
        } catch (IOException e) {
            display.getRoot();
            ChangeEvent.dispatch(e.getMessage(), 0);
            return;
        }
        renderState.notifyLoaded();
    }

    public static void setBackend(int i) {
        Widget.theme = new Theme(Palettes.get(i));
    }

    @Override
    public final void start() {
        // Replaces the Empty sink with one shared instance, created only on first start.
        if (TelemetrySinkEdit.instance == null) TelemetrySinkEdit.instance = new TelemetrySinkEdit();
        settings = TelemetrySinkEdit.instance;
        settings.setDirectory(Services.Executors.getDataDirectory());
        settings.record(new TelemetryEvent("app", "instantiated"));
        settings.record(new TelemetryEvent("app", "created"));
        // isMainThread compares against this id, so start has to run on the thread that later
        // calls tick.
        mainThreadId = Thread.currentThread().getId();
        // If preferences fail to load, renderState keeps its defaults.
        try {
            logger.prepare();
            renderState.load(logger.getPreferences());
        } catch (IOException e) { }

        // carry over settings stored by the launcher
        try {
            List<File> dirs = logger.getPreferences().list();
            LauncherSettings launcherSettings = new LauncherSettings();
            for (File file : dirs) {
                try {
                    launcherSettings.readFrom(new Resources(file));
                    // A launcher value of 1 leaves the current mode in place; any other value
                    // overrides it. busProcessing can only be switched on here, and autoRecon only
                    // switched off.
                    if (launcherSettings.powerSavingMode != 1) renderState.powerSavingMode = launcherSettings.powerSavingMode;
                    if (launcherSettings.busProcessing) renderState.busProcessing = true;
                    if (!launcherSettings.autoRecon) renderState.autoRecon = false;
                } catch (IOException ignored) {}
            }
        } catch (StorageException ignored) { }

        // migrate mixer, channel strip and layer files written by older versions
        final ScreenContext context = new ScreenContext(logger, renderState);
        try {
            Resources dir = context.storage.getPreferences();
            for (HostGroup module : Host.registry().groups) {
                for (Host host : module.hosts) {
                    for (String layer : host.getLayerNames()) {
                        ProcessContext processContext = host.getLayer(layer);
                        final File layerRoot = new File(dir.dir, processContext.descriptor.getFolderName());
                        if (!layerRoot.exists()) continue;
                        Resources layerDir = new Resources(layerRoot);
                        MixerSettings mixerSettings = new MixerSettings();
                        try {
                            mixerSettings.load(layerDir, MixerSettings.createLoader());
                            // This runs once per layer. The flag is set only after the save
                            // succeeds, so a failed save retries on the next start.
                            if (!mixerSettings.didGlobalMigration) {
                                try {
                                    context.screen.layout.apply(mixerSettings);
                                    context.screen.save(dir);
                                    mixerSettings.didGlobalMigration = true;
                                    mixerSettings.notifyRestrict(layerDir);
                                } catch (IOException e) {
                                    // Skips this layer's strip and layer-file migration as well.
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
                                        infoTable = new DevsonFiles.JsonReader().read(chsFile);
                                    } catch (JsonParseException e) {
                                        // Both failure types are wrapped as IOException so one
                                        // catch handles them. The old file is then kept and
                                        // retried on the next start.
                                        throw new IOException(e);
                                    }
                                    ChannelStrips.StripListData data = new ChannelStrips.StripListData();
                                    try {
                                        Mapper.fill(data, infoTable);
                                    } catch (MappingException e) {
                                        throw new IOException(e);
                                    }
                                    StripLayout target = context.screen.layout.getStripLayout();
                                    List<StripItem> source = data.items;
                                    // The old strip list replaces the current one only when it is
                                    // longer; the lists are never merged.
                                    if (source.size() > target.items.size()) {
                                        target.items.clear();
                                        target.items.addAll(source);
                                    }
                                    context.screen.save(dir);
                                    // Deleting the file marks this migration done. If the delete
                                    // fails, the same file is migrated again on the next start.
                                    if (!chsFile.delete()) {
                                        throw new IOException("Could not delete old chs file");
                                    }
                                } catch (IOException ignored) {}
                            }
                            try {
                                chsFile = new File(instance, "layer.layer");
                                // Inside the try, continue moves to the next instance folder.
                                if (!chsFile.exists()) continue;
                                InfoTable infoTable;
                                try {
                                    infoTable = new DevsonFiles.JsonReader().read(chsFile);
                                } catch (JsonParseException e) {
                                    continue;
                                }
                                int layerVersion = infoTable.getInt("fileVersion", 0);
                                if (layerVersion < 2) {
                                    int channels = infoTable.getNumber("maxVisibleChannelCount", 0);
                                    // 200 is kept as is; any other count is clamped to 4..32, so 2
                                    // becomes 4, 50 becomes 32 and 16 stays 16.
                                    if (channels != 200) channels = Math.min(32, Math.max(4, channels));
                                    int orig = context.screen.layout.getVisibleChannelCount();
                                    // A current count of 8 is always replaced; any other count is
                                    // only ever raised.
                                    if (orig == 8 || orig < channels) {
                                        context.screen.layout.setVisibleChannelCount(channels);
                                        context.screen.save(dir);
                                    }
                                    // Raising the version to 2 stops this file from being migrated
                                    // again.
                                    infoTable.put("fileVersion", 2);
                                    new DevsonFiles.JsonWriter().write(infoTable, chsFile);
                                }
                            } catch (IOException ignored) {}
                        }
                    }
                }
            }
        } catch (IOException ignored) {}

        clock.apply(renderState.clockSettings);
        display = activityHost.getCurrent();
        // Must come after display is set, because the pipeline is built on its root.
        pipeline = new Pipeline(display.getRoot());
        // started is set before onBack, so a following resume does not call onBack a second time.
        started = true;
        screenHost.onBack();
        Config.Session history = renderState.session;
        // The session resumes only if it has both a nonzero expiry and an id.
        if (history.expireTime != 0 && history.sessionId != null) {
            this.history.resumeSession(history.sessionId);
        }
    }

    static boolean isMainThread() {
        return Thread.currentThread().getId() == mainThreadId;
    }

    public final Workspace getSession() {
        return screenHost.getSession();
    }

    public final <T extends Activity2> T getComponent(int id) {
        return viewFactory.settings.find(id);
    }

    public final void setScreen(Workspace session) {
        settings.record(LifecycleEvents.sessionChangeEvent());
        if (modal != null) {
            // While a modal is set, this throws NullPointerException before any listener runs. The
            // telemetry event above is still recorded.
            throw null;
        }
        if (session != null) {
            // The selection is cleared before listeners see the new workspace.
            session.editor.select(null);
            for (WorkspaceListener listener : listeners) {
                listener.onWorkspaceChanged(session);
            }
        }
    }

    @Override
    public final void dispose() {
        settings.record(new TelemetryEvent("app", "dispose"));
        activityHost.reload();
        if (modal != null) {
            // Throws NullPointerException while a modal is set, after activityHost.reload has
            // already run.
            throw null;
        }
        Releasable session = getSession();
        if (session != null) session.release();
        if (pipeline.renderer != null) pipeline.renderer.dispose();
        settings.flush();
        started = false;
        PlatformApi services = Services.Executors;
        if (services != null) services.shutdown();
    }

    @Override
    public final void destroy() {

    }

    public Pipeline pipeline;

    @Override
    public final void tick() {
        ++frameCount;
        long val = System.nanoTime();
        display.render();
        long elapsed = System.nanoTime() - val;
        lastFrameNanos = elapsed;
        long target = targetFrameNanos;
        // Example: target 33333333 ns and elapsed 10000000 ns give a sleep of 23 ms, because
        // integer division truncates 23.33. An interrupt only ends the sleep early.
        if (elapsed < target) try {
            Thread.sleep((target - elapsed) / 1000000L);
        } catch (InterruptedException e) {

        }
    }

    @Override
    public final void resize(int width, int height) {
        settings.record(new TelemetryEvent("app", "resize", width+","+height));
        display.resize(width, height);
    }

    @Override
    public final void resume() {
        settings.record(new TelemetryEvent("app", "resume"));
        // onBack runs only on the transition from stopped to started.
        if (!started) {
            started = true;
            screenHost.onBack();
        }
    }

    @Override
    public final void pause() {
        settings.record(new TelemetryEvent("app", "pause"));
        // Clearing started makes the next resume call onBack again.
        started = false;
    }
}
