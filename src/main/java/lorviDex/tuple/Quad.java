package lorviDex.tuple;

/**
 A generic class that holds a quad of values.
 */
public final class Quad<T> {
    public final T first;
    public final T second;
    public final T third;
    public final T fourth;

    public Quad(T first, T second, T third, T fourth) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
    }
}
