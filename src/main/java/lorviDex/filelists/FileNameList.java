package lorviDex.filelists;

import lorviDex.files.FileEntry;
import lorviDex.observable.ListObserver;
import lorviDex.observable.ObservableArrayList;
import lorviDex.observable.ObservableList;

/**
 * The names of a file list, kept in step with it.
 */
public final class FileNameList extends ObservableArrayList<String> implements ListObserver<FileEntry> {
    public FileNameList(ObservableArrayList<FileEntry> files) {
        for (FileEntry file : files) {
            add(file.name);
        }
        files.addListener(this);
    }

    @Override
    public void onAdded(FileEntry file, ObservableList<FileEntry> list, int index, int count) {
        for (int i = 0; i < count; i++) {
            add(index + i, list.get(index + i).name);
        }
    }

    @Override
    public void onReplaced(FileEntry oldFile, FileEntry newFile, ObservableList<FileEntry> list, int index, int count) {
        for (int i = 0; i < count; i++) {
            set(index + i, list.get(index + i).name);
        }
    }

    @Override
    public void onRemoved(FileEntry file, ObservableList<FileEntry> list, int index, int count) {
        for (int i = count - 1; i >= 0; i--) {
            remove(index + i);
        }
    }
}
