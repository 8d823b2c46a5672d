/*
 * Wraps a SelectionList and records at construction whether it holds no -1 entry.
 */
package lorviDex.selection;

public final class SelectionState {
    public final boolean complete;
    public final SelectionList selection;
    public String label = null;
    public boolean hidden;

    public SelectionState(SelectionList selection) {
        // Computed once, so later edits to the list never change complete.
        complete = !selection.hasUnassigned();
        this.selection = selection;
    }
}
