package lorviDex.layout4;

import lorviDex.content.ContentEntry;
import lorviDex.content.ContentProvider;
import lorviDex.info.InfoTable;
import lorviDex.data.json.JsonReader;
import lorviDex.data.json.JsonWriter;
import lorviDex.items.ItemSlot;
import lorviDex.persistence.PersistInfo;
import lorviDex.persistence.Persistable;
import lombok.SneakyThrows;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class GridLayoutManager implements Persistable, ContentProvider {
    /**
     * Format version of the layouts list file, reported by typeId.
     */
    static final int LAYOUTS_LIST_FILE_VERSION = 1;

    private final List<ContentEntry> layouts = new ArrayList<>();
    /**
     * The item places of the pages of the layout shown, by page key.
     */
    private final Map<String, List<ItemSlot>> pages = new HashMap<>();

    /**
     * The item places of a page of the layout shown; empty for a page it does not have.
     */
    public List<ItemSlot> getPage(String key) {
        final List<ItemSlot> page = pages.get(key);
        return page != null ? page : new ArrayList<>();
    }

    /**
     * Whether a layout with the given id is stored.
     */
    public boolean has(String id) {
        for (ContentEntry layout : layouts) {
            if (layout.id.equals(id)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Makes the stored layout with the given id the one shown, when there is one: with show set,
     * the pages of the layout shown before are let go.
     */
    public void select(String id, boolean show) {
        if (show && has(id)) {
            pages.clear();
        }
    }

    @Override
    @SneakyThrows
    public void load(File file) {
        if (!file.exists()) {
            throw new FileNotFoundException("File does not exist: " + file.getName());
        } else {
            final List<InfoTable> list = JsonReader.read(file).getList("layouts");
            layouts.clear();
            if (list != null) {
                for (InfoTable table : list) {
                    layouts.add(ContentEntry.fromTable(table));
                }
            }
        }
    }

    @Override
    @SneakyThrows
    public void save(File file) {
        if (!file.exists()) {
            if (!file.createNewFile()) {
                throw new IOException("Could not create file: " + file.getName());
            }
        }
        final List<InfoTable> list = new ArrayList<>();
        for (ContentEntry layout : layouts) {
            list.add(layout.toTable());
        }
        final InfoTable root = new InfoTable();
        root.put("layouts", list);
        new JsonWriter().write(root, file);
    }

    @Override
    public void clear() {
        layouts.clear();
        pages.clear();
    }

    @Override
    public PersistInfo info() {
        // Storage group 1, labelled "Layouts".
        return new PersistInfo(1, "Layouts");
    }

    @Override
    public ContentEntry getLayout(int index) {
        // A negative index returns null.
        if (index >= 0) {
            return index < layouts.size() ? layouts.get(index) : null;
        } else {
            return null;
        }
    }

    @Override
    public String getId() {
        // Identifier and resource path are fixed strings, so existing files are found under these
        // names.
        return "gridLayouts";
    }

    @Override
    public int typeId() {
        return LAYOUTS_LIST_FILE_VERSION;
    }

    @Override
    public String fileName() {
        return "layouts.layouts";
    }
}
