/*
 * A list of Integer entries that reports whether any entry equals -1 and carries a public modified
 * flag.
 */
package lorviDex.selection;

import java.util.ArrayList;

public final class SelectionList extends ArrayList<Integer> {
    public boolean modified = false;

    public final boolean hasUnassigned() {
        for (Integer item : this)
            if (item == -1)
                return true;
        return false;
    }
}
