package lorviDex.ui;

/**
 * Receives a click, with the id or index of what was clicked.
 */
public interface Callback {
    void onClick(int id);
}
