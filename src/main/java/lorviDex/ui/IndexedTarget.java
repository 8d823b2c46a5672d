package lorviDex.ui;

/**
 * Receives an index: a held press, or the entry chosen in a list.
 */
public interface IndexedTarget {
    void onChange(int index);
}
