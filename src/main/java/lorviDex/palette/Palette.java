package lorviDex.palette;

import lorviDex.common.WorkspaceListener;
import lorviDex.data.json.JsonParseException;
import lorviDex.data.json.JsonReader;
import lorviDex.data.json.JsonWriter;
import lorviDex.info.InfoTable;
import lorviDex.model.LayerEntry;
import lorviDex.option.Option;
import lorviDex.persistence.PersistInfo;
import lorviDex.persistence.Persistable;
import lorviDex.process.ProcessContext;
import lorviDex.service.ServiceWorker;
import lorviDex.settings3.GlobalSettings;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * The layer set of the console session: layers and spacers in the order they are shown. A new
 * session starts with the default layers, its channels in groups of the chosen number per layer.
 */
public final class Palette implements WorkspaceListener, Persistable {
    /**
     * The channels-per-layer choice that fits the layer to the screen width.
     */
    public static final int AUTO = 200;

    public final List<LayerEntry> entries = new ArrayList<>();
    /**
     * The layers of the entries, in entry order; rebuilt by commit.
     */
    public final List<LayerData> layers = new ArrayList<>();
    public final Factory factory = new Factory();
    /**
     * The console model the layers' channels come from; null without a session.
     */
    public ProcessContext<?> defaults;
    private final GlobalSettings settings;
    private int channelCount = 8;
    private boolean edited;

    /**
     * Makes empty layers for this set.
     */
    public final class Factory {
        public LayerData create() {
            return new LayerData("Layer " + (layers.size() + 1), defaults);
        }
    }

    public Palette(GlobalSettings settings) {
        this.settings = settings;
    }

    /**
     * A new session starts with the default layers; the same session taken up again (the app bound
     * the service anew, as after a pause) keeps its layers.
     */
    @Override
    public void onWorkspaceChanged(ServiceWorker session) {
        if (session.context != null && session.context == defaults) {
            return;
        }
        defaults = session.context;
        resetToDefault();
    }

    /** Choice list for the channels-per-layer selectors: label shown, index = the stored count. */
    public static Option<String>[] channelOptions() {
        final int[] counts = {4, 6, 8, 10, 12, 16, 24, 32};
        @SuppressWarnings("unchecked")
        final Option<String>[] options = new Option[counts.length + 1];
        for (int i = 0; i < counts.length; i++) {
            options[i] = new Option<>(String.valueOf(counts[i]), String.valueOf(counts[i]), counts[i]);
        }
        options[counts.length] = new Option<>("Auto", "Auto", AUTO);
        return options;
    }

    /**
     * The numbers of channels a layer item may show, 1 to 32.
     */
    public static Option<String>[] channelNames() {
        @SuppressWarnings("unchecked")
        final Option<String>[] options = new Option[32];
        for (int i = 0; i < options.length; i++) {
            options[i] = new Option<>(String.valueOf(i + 1), String.valueOf(i + 1), i + 1);
        }
        return options;
    }

    public int size() {
        return layers.size();
    }

    public LayerData layerAt(int index) {
        return index >= 0 && index < layers.size() ? layers.get(index) : null;
    }

    public void addEntry(LayerEntry entry) {
        entries.add(entry);
        commit();
    }

    /**
     * Takes changes made to the entries into use.
     */
    public void commit() {
        edited = true;
        layers.clear();
        for (LayerEntry entry : entries) {
            if (entry.kind == LayerEntry.LAYER && entry.layer != null) {
                layers.add(entry.layer);
            }
        }
    }

    /**
     * The default layers with the chosen number of channels per layer.
     */
    public void resetToDefault() {
        final int count = settings.appSettings.getDefaultChannelsPerLayer();
        setChannelCount(count == AUTO ? channelCount : count);
    }

    /**
     * The default layers with count channels each.
     */
    public void setChannelCount(int count) {
        channelCount = Math.max(1, count);
        for (LayerEntry entry : entries) {
            if (entry.layer != null) {
                entry.layer.release();
            }
        }
        entries.clear();
        final ProcessContext<?> context = defaults;
        if (context != null) {
            final int total = context.channels.length;
            for (int first = 0; first < total; first += channelCount) {
                final LayerData layer = LayerData.of("Layer " + (first / channelCount + 1), context,
                        context.channels, first, channelCount);
                entries.add(new LayerEntry(layer));
            }
        }
        commit();
        edited = false;
    }

    /**
     * Whether the layers are still the default ones, unedited.
     */
    public boolean isDefault() {
        return !edited;
    }

    @Override
    public void save(File file) throws IOException {
        final List<InfoTable> list = new ArrayList<>();
        for (LayerEntry entry : entries) {
            list.add(entry.toTable());
        }
        final InfoTable root = new InfoTable();
        root.put("entries", list);
        new JsonWriter().write(root, file);
    }

    /**
     * Replaces the layers with those saved in the file; channels come from the session's model.
     */
    @Override
    public void load(File file) throws IOException {
        final List<InfoTable> list;
        try {
            list = JsonReader.read(file).getList("entries");
        } catch (JsonParseException e) {
            throw new IOException("Could not read layers: " + e.getMessage());
        }
        if (list == null) {
            throw new IOException("No layers in " + file.getName());
        }
        for (LayerEntry entry : entries) {
            if (entry.layer != null) {
                entry.layer.release();
            }
        }
        entries.clear();
        for (InfoTable table : list) {
            final int kind = table.getInt("kind", LayerEntry.LAYER);
            if (kind == LayerEntry.SPACER) {
                entries.add(new LayerEntry(kind));
            } else {
                final LayerData layer = factory.create();
                layer.load(table, defaults);
                entries.add(new LayerEntry(layer));
            }
        }
        commit();
    }

    @Override
    public void clear() {
        resetToDefault();
    }

    @Override
    public PersistInfo info() {
        return new PersistInfo(0, "Layers");
    }

    @Override
    public int typeId() {
        return 0;
    }

    @Override
    public String fileName() {
        return "layers.lay";
    }
}
