package lorviDex.tuple;

/**
 A generic class that holds a pair of values.
 @param <T> Type of the values
 */
public final class Pair<T> {
    /**
     * Both fields are final; MutablePair is the variant whose fields can be reassigned.
     */
    public final T first;
    public final T second;

    public Pair(T first, T second) {
        this.first = first;
        this.second = second;
    }
}
