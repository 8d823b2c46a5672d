package lorviDex.library;

import java.util.List;

/**
 * A console's own preset library: its entries, recalling one, and storing the given channels at a
 * location.
 */
public interface PresetListener {
    void select(int id);

    void store(List<Integer> channels, int location, StoreCallback callback);

    boolean isActive();

    boolean isLoading();

    boolean isModified();

    int getCount();

    boolean isAvailable();

    LibraryEntry[] getEntries();

    boolean isEmpty();
}
