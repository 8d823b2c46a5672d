package lorviDex.lifecycle;

/**
 * Something that brings itself up to date when asked.
 */
public interface Refreshable {
    void update();
}
