package lorviDex.tuple;

/**
 A mutable pair.

 @param <T> Type of the values
 */
public final class MutablePair<T> {
    /**
     * The fields are public and non-final, so any holder can reassign them.
     */
    public T first;
    public T second;

    public MutablePair(T first, T second) {
        this.first = first;
        this.second = second;
    }
}
