package lorviDex.files;

import lorviDex.sync.SyncItem;

/**
 * One file of a drive's file list, kept in step with the console; index is its place in the list.
 */
public final class FileEntry extends SyncItem {
    public String name;

    public FileEntry(int index, String name) {
        this.index = index;
        this.name = name;
    }

    /**
     * Takes over what the console sent for this entry.
     */
    public void copyFrom(FileEntry other) {
        this.index = other.index;
        this.name = other.name;
    }

    @Override
    public String toString() {
        return name;
    }
}
