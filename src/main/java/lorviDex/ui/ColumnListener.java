package lorviDex.ui;

/**
 * Told when the user moves a column to another place or changes its size.
 */
public interface ColumnListener {
    void onMoved(int from, int to);

    void onResized(int index, float weight, float fixedWidth);
}
