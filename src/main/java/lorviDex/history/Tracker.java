package lorviDex.history;

/**
 * Parts looked up by their class.
 */
public interface Tracker {
    void add(Object part);

    /**
     * The part that is an instance of the given class, or null.
     */
    <T> T find(Class<T> type);
}
