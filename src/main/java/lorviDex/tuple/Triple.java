package lorviDex.tuple;

/**
 A generic class that holds a triple of values.
 @param <T> Type of the values
 */
public final class Triple<T> {
    /**
     * The fields are final, but the objects they refer to can still change.
     */
    public final T first;
    public final T second;
    public final T third;

    public Triple(T first, T second, T third) {
        this.first = first;
        this.second = second;
        this.third = third;
    }
}
