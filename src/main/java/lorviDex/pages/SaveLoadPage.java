package lorviDex.pages;

import lorviDex.activity.Activity2;
import lorviDex.app.App;
import lorviDex.events.ChangeDispatcher;
import lorviDex.panels.OptionList;
import lorviDex.persistence.Persistable;
import lorviDex.storage.ResourceException;
import lorviDex.ui.Callback;
import lorviDex.ui3.DialogBuilder;
import lorviDex.ui3.OptionPanel;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Saves the state of the session's stores (layers, layouts, MIDI mappings) under a name, and
 * loads, overwrites or deletes what was saved. Each store keeps its files in a folder named after
 * it. The page offers the stores whose type ids are in items, or all of them while items is empty;
 * items is emptied when the page is left.
 */
public final class SaveLoadPage extends Activity2 implements Callback {
    public final List<Integer> items = new ArrayList<>();
    private final List<Persistable> stores = new ArrayList<>();
    /**
     * One row per list entry: the store, and the saved file or null for "Save".
     */
    private final List<Object[]> rows = new ArrayList<>();
    private OptionList list;

    public SaveLoadPage(App app) {
        super(app, 18);
    }

    @Override
    public void onEnter() {
        navigator.toast("Save/Load");
        stores.clear();
        if (items.isEmpty() || items.contains(0)) {
            stores.add(app.palette);
        }
        if (session != null) {
            for (Persistable store : session.midiRegistry.all()) {
                if (items.isEmpty() || items.contains(store.typeId())) {
                    stores.add(store);
                }
            }
        }
        if (list == null) {
            list = new OptionList(navigator);
            list.clickListener = this;
        }
        refresh();
        navigator.navigateTo(list);
    }

    @Override
    public void onExit() {
        items.clear();
        if (list != null) {
            list.release();
            list = null;
        }
    }

    private void refresh() {
        list.clearItems();
        rows.clear();
        for (Persistable store : stores) {
            rows.add(new Object[]{store, null});
            list.addText("Save " + store.info().name + "...");
            for (File file : savedFiles(store)) {
                rows.add(new Object[]{store, file});
                list.addText(store.info().name + ": " + nameOf(store, file));
            }
        }
    }

    private File folder(Persistable store) throws ResourceException {
        return app.storage.folder(store.info().name).root;
    }

    private List<File> savedFiles(Persistable store) {
        final List<File> files = new ArrayList<>();
        try {
            final File[] all = folder(store).listFiles();
            if (all != null) {
                Arrays.sort(all);
                for (File file : all) {
                    if (file.isFile() && file.getName().endsWith(extension(store))) {
                        files.add(file);
                    }
                }
            }
        } catch (ResourceException e) {
            ChangeDispatcher.dispatch(e.getMessage(), 0);
        }
        return files;
    }

    private static String extension(Persistable store) {
        final String fileName = store.fileName();
        final int dot = fileName.lastIndexOf('.');
        return dot < 0 ? "" : fileName.substring(dot);
    }

    private static String nameOf(Persistable store, File file) {
        final String name = file.getName();
        return name.substring(0, name.length() - extension(store).length());
    }

    @Override
    public void onClick(int index) {
        if (index < 0 || index >= rows.size()) {
            return;
        }
        final Persistable store = (Persistable) rows.get(index)[0];
        final File file = (File) rows.get(index)[1];
        if (file == null) {
            final DialogBuilder builder = new DialogBuilder(navigator, navigator.host.dialogs);
            builder.title = "Save " + store.info().name;
            builder.subtitle = "Name";
            builder.build(name -> save(store, name));
            return;
        }
        final OptionPanel menu = new OptionPanel(navigator);
        menu.setTitle2(nameOf(store, file));
        menu.setOptions(new String[]{"Load", "Overwrite", "Delete"}, choice -> onFileChoice(store, file, choice));
        menu.show();
    }

    private boolean save(Persistable store, String name) {
        if (name == null || name.trim().isEmpty()) {
            return false;
        }
        try {
            store.save(new File(folder(store), name.trim() + extension(store)));
        } catch (IOException e) {
            ChangeDispatcher.dispatch("Could not save: " + e.getMessage(), 0);
        }
        refresh();
        return true;
    }

    private void onFileChoice(Persistable store, File file, int choice) {
        try {
            if (choice == 0) {
                store.load(file);
                ChangeDispatcher.dispatch("Loaded " + nameOf(store, file), 0);
            } else if (choice == 1) {
                store.save(file);
            } else if (!file.delete()) {
                ChangeDispatcher.dispatch("Could not delete " + file.getName(), 0);
            }
        } catch (IOException e) {
            ChangeDispatcher.dispatch(e.getMessage(), 0);
        }
        refresh();
    }
}
