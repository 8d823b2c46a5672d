package lorviDex.offline;

import lorviDex.data.json.JsonParseException;
import lorviDex.data.json.JsonReader;
import lorviDex.data.json.JsonWriter;
import lorviDex.info.InfoTable;
import lorviDex.process.ProcessContext;
import lorviDex.property.Property;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Keeps offline scenes as JSON files in one folder: each file holds the scene's name and the
 * values of the console model's registered parameters, by key.
 */
public final class SceneStore {
    private static final String EXTENSION = ".scene";
    private final File dir;

    public SceneStore(File dir) {
        this.dir = dir;
    }

    public List<SceneEntry> listScenes() {
        final List<SceneEntry> scenes = new ArrayList<>();
        final File[] files = dir.listFiles();
        if (files == null) {
            return scenes;
        }
        for (File file : files) {
            final String fileName = file.getName();
            if (file.isFile() && fileName.endsWith(EXTENSION)) {
                scenes.add(new SceneEntry(fileName.substring(0, fileName.length() - EXTENSION.length()),
                        fileName, file.lastModified()));
            }
        }
        return scenes;
    }

    public File fileOf(SceneEntry scene) {
        return new File(dir, scene.fileName);
    }

    public File fileFor(String name) {
        return new File(dir, name + EXTENSION);
    }

    public boolean contains(String name) {
        return fileFor(name).exists();
    }

    /**
     * Writes the current values of the model's parameters as a scene with the given name.
     */
    public SceneEntry save(ProcessContext<?> context, String name) throws IOException {
        final InfoTable values = new InfoTable();
        for (Map.Entry<String, Property<?>> item : context.getRegistry().getItems().entrySet()) {
            final Object value = item.getValue().getValue();
            if (item.getKey() != null && value != null) {
                values.put(item.getKey(), value);
            }
        }
        final InfoTable table = new InfoTable();
        table.put("name", name);
        table.putTable("values", values);
        final File file = fileFor(name);
        new JsonWriter().write(table, file);
        return new SceneEntry(name, file.getName(), file.lastModified());
    }

    public InfoTable read(SceneEntry scene) throws IOException {
        try {
            return JsonReader.read(fileOf(scene));
        } catch (JsonParseException e) {
            throw new IOException(e.getMessage());
        }
    }
}
