package lorviDex.service;

import lorviDex.app.App;
import lorviDex.applink.AppLinkService;
import lorviDex.command.CommandSource;
import lorviDex.host.ChannelHost;
import lorviDex.presenter.PresenterSpec;
import lorviDex.property.BaseProperty;
import lorviDex.screen.Navigator;
import lorviDex.script.ScriptEngine;
import lorviDex.time.Clock;
import lorviDex.time.Clocks;
import lorviDex.errors.InitializationException;
import lorviDex.errors.MixTargetException;
import lorviDex.events.ChangeListener;
import lorviDex.layerbank.LayerBank;
import lorviDex.layout4.GridLayoutManager;
import lorviDex.midi.MidiManager;
import lorviDex.mixer3.MixerSettings;
import lorviDex.persistence.PersistRegistry;
import lorviDex.persistence.Persistable;
import lorviDex.process.ProcessContext;
import lorviDex.processor.StripList;
import lorviDex.registry.Registry;
import lorviDex.selection.SelectionState;
import lorviDex.settings3.GlobalSettings;
import lorviDex.storage.Settings;
import lorviDex.visitor.Visitable;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * The console session, owned by the background service so it outlives the activity. It holds the
 * console model, its settings and the selected mixes, and passes its messages to its receivers.
 */
public final class ServiceWorker implements PresenterSpec {
    public final List<ChangeListener> receivers = new ArrayList<>();
    public App app;
    public GlobalSettings globalSettings;
    public Settings storage;
    public ProcessContext<?> context;
    public MixerSettings settings;
    public SelectionState selection;
    public StripList stripList;
    public MidiManager midiController;
    /**
     * The session's stores with files of their own, by type id: the layouts and, while MIDI is on,
     * the MIDI controller.
     */
    public final PersistRegistry midiRegistry = new PersistRegistry();
    /**
     * The custom control layouts of this session.
     */
    public final GridLayoutManager layoutManager = new GridLayoutManager();
    /**
     * App-Link with the other app instances, following the session's settings; null without a
     * session and in restricted access mode.
     */
    public AppLinkService appLink;
    /**
     * What is being edited in this session; cleared whenever the app takes the session up.
     */
    public final Editor editor = new Editor();
    /**
     * Pages and screens that follow this session.
     */
    public final List<Visitable> pages = new ArrayList<>();
    /**
     * The controllers' layer banks, by name.
     */
    public final Registry<LayerBank> timebase = new Registry<>();

    /**
     * The PEQ band selection that commands follow.
     */
    private final ChannelHost bandSelection = new ChannelHost(BaseProperty.of(0));
    private ScriptEngine scriptEngine;
    private CommandSource commands;

    /**
     * The service starts working for the app.
     */
    public final void start(App app) {
        this.app = app;
        midiRegistry.addController(layoutManager);
    }

    /**
     * A new engine takes over a running worker, for example after the activity was recreated.
     */
    public final void attach(App app) {
        this.app = app;
        app.setScreen(this);
        if (appLink != null) {
            appLink.start(app, settings);
        }
    }

    /**
     * Starts a session on the given console model with the given settings and mixes.
     */
    public final void startMix(GlobalSettings globalSettings, Settings storage, MixerSettings settings, ProcessContext<?> context, SelectionState selection) throws MixTargetException {
        if (context == null) {
            throw new MixTargetException("No console model");
        }
        release();
        try {
            context.initialize(settings, selection);
        } catch (InitializationException e) {
            throw new MixTargetException(e.getMessage());
        }
        this.globalSettings = globalSettings;
        this.storage = storage;
        this.settings = settings;
        this.context = context;
        this.selection = selection;
        settings.selectionState = selection;
        this.stripList = new StripList(globalSettings.appSettings.getChannelStrip());
        this.commands = null;
        // Only with no restrictions: the launcher puts -1 for that (MixScreen.getSelectedMixes),
        // and a selection holding -1 is not complete.
        this.appLink = selection.complete ? null : new AppLinkService(settings.appLink);
        if (app != null) {
            app.setScreen(this);
            if (appLink != null) {
                appLink.start(app, settings);
            }
        }
    }

    /**
     * The session is logged in. With autosave on, the stores (layers, layouts, MIDI mappings) take
     * up the state saved in their files in the console's folder; a store that cannot read its file
     * keeps its current state.
     */
    public final void restoreStores(boolean autosave) {
        if (!autosave || storage == null || context == null) {
            return;
        }
        for (Persistable store : autosaved()) {
            try {
                File file = storage.folder(context.settingsName).resolve(store.fileName());
                if (file.exists()) {
                    store.load(file);
                }
            } catch (Exception e) {
                System.err.println("Could not restore " + store.fileName() + ": " + e);
            }
        }
    }

    /**
     * The session ends. With autosave on, the stores write their state to their files in the
     * console's folder, where restoreStores finds it in the next session on this console model.
     */
    private void saveStores() {
        if (storage == null || context == null || !globalSettings.appSettings.isAutosaveLayer()) {
            return;
        }
        for (Persistable store : autosaved()) {
            try {
                store.save(storage.folder(context.settingsName).resolve(store.fileName()));
            } catch (IOException e) {
                System.err.println("Could not save " + store.fileName() + ": " + e);
            }
        }
    }

    /**
     * What autosave keeps: the app's layers and the session's stores.
     */
    private List<Persistable> autosaved() {
        List<Persistable> stores = new ArrayList<>(midiRegistry.all());
        if (app != null) {
            stores.add(0, app.palette);
        }
        return stores;
    }

    /**
     * Ends the session, autosaving its stores and closing its console connection. The worker
     * stays usable for the next one.
     */
    public final void release() {
        saveStores();
        if (context != null) {
            context.getChannel().reset();
        }
        context = null;
        commands = null;
        if (appLink != null) {
            appLink.stop(settings);
            appLink.clear();
            appLink = null;
        }
        settings = null;
        selection = null;
        stripList = null;
    }

    @Override
    public final ProcessContext<?> getProcessContext() {
        return context;
    }

    /**
     * The commands for controllers, made on first use in each session: the app's host adds its
     * own (open a layout or a view) to the console model's.
     */
    @Override
    public final CommandSource commandSource() {
        if (commands == null && context != null) {
            commands = app.host.createPresenter(this);
        }
        return commands;
    }

    @Override
    public final void add(Visitable page) {
        if (!pages.contains(page)) {
            pages.add(page);
        }
    }

    @Override
    public final void remove(Visitable page) {
        pages.remove(page);
    }

    @Override
    public final ChannelHost settings() {
        return bandSelection;
    }

    /**
     * The controllers' runtime state over the app's layers; made once the app is attached.
     */
    @Override
    public final ScriptEngine getScriptEngine() {
        if (scriptEngine == null && app != null) {
            scriptEngine = new ScriptEngine(app.palette);
        }
        return scriptEngine;
    }

    @Override
    public final MidiManager getMidiManager() {
        return midiController;
    }

    @Override
    public final Registry<LayerBank> getControllerRegistry() {
        return timebase;
    }

    @Override
    public final Clock clock() {
        return Clocks.current;
    }

    @Override
    public final Navigator getNavigator() {
        return app != null && app.display != null ? app.display.navigator : null;
    }

    public static final class Editor {
        private Object selected;

        public final void select(Object item) {
            selected = item;
        }
    }

    /**
     * The service is going away.
     */
    public final void shutdown() {
        release();
        receivers.clear();
        app = null;
    }
}
