package lorviDex.layout4;

import lorviDex.content.ContentEntry;
import lorviDex.content.ContentProvider;
import lorviDex.info.InfoTable;
import lorviDex.data.json.JsonWriter;
import lorviDex.persistence.PersistInfo;
import lorviDex.persistence.Persistable;
import lombok.SneakyThrows;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;

public final class GridLayoutManager implements Persistable, ContentProvider {
    /**
     * Format version of the layouts list file, reported by typeId.
     */
    static final int LAYOUTS_LIST_FILE_VERSION = 1;

    @Override
    @SneakyThrows
    public void load(File file) {
        if (!file.exists()) {
            throw new FileNotFoundException("File does not exist: " + file.getName());
        } else {
            throw null;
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
        new JsonWriter();
        new InfoTable();
        throw null;
    }

    @Override
    public void clear() {
        throw null;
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
            throw null;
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
