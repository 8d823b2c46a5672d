package lorviDex.collections;

import lorviDex.mididevice.MidiPort;

import java.util.ArrayList;
import java.util.Collections;

/**
 * NamedItemList is a List of MidiPort objects.
 * The list is sortable by the name of the items.
 *
 * @see MidiPort
 */
public final class NamedItemList<T extends MidiPort> extends ArrayList<T> {
    /**
     * Removes the first object with the same id as item.
     */
    public final void removeByName(T item) {
        // Matching is by id, not name; the first match ends the search, so later items with the
        // same id stay.
        int size = size();

        for (int i = 0; i < size; i++) {
            if (get(i).id.equals(item.id)) {
                remove(get(i));
                return;
            }
        }
    }

    /**
     * Returns an array with names from all elements in the Collection.
     */
    public final String[] getNames() {
        int size = size();
        String[] names = new String[size];

        // Null names are copied into the array as they are.
        for (int i = 0; i < size; i++)
            names[i] = get(i).name;

        return names;
    }

    /**
     * Returns the index of the object with the id of item
     * or -1 if not found.
     */
    public final int indexOfName(T item) {
        int size = size();

        for (int i = 0; i < size; i++) {
            if (get(i).id.equals(item.id))
                return i;
        }

        // Also returned for an empty list.
        return -1;
    }

    /**
     * Sorts the list by the name of each item
     */
    public final void sortByName() {
        // Collections.sort is stable, so items with equal names keep their relative order.
        Collections.sort(this, new NameComparator(this));
    }
}
