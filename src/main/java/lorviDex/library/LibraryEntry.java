package lorviDex.library;

/**
 * One preset of a console's preset library.
 */
public final class LibraryEntry {
    public final int id;
    public final String name;

    public LibraryEntry(int id, String name) {
        this.id = id;
        this.name = name;
    }
}
