package lorviDex.offline;

/**
 * An offline scene stored as a file: its name, the file's name and when it was last written.
 */
public final class SceneEntry {
    public String name;
    public String fileName;
    public long modified;

    public SceneEntry(String name, String fileName, long modified) {
        this.name = name;
        this.fileName = fileName;
        this.modified = modified;
    }
}
