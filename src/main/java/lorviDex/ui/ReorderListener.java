package lorviDex.ui;

/**
 * Told when the user has dragged a list entry from one position to another.
 */
public interface ReorderListener {
    void onReorder(int from, int to);
}
