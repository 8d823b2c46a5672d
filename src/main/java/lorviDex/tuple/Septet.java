package lorviDex.tuple;

/**
 A generic class that holds a septet of values.
 */
public final class Septet<T> {
    public final T first;
    public final T second;
    public final T third;
    public final T fourth;
    public final T fifth;
    public final T sixth;
    public final T seventh;

    public Septet(T first, T second, T third, T fourth, T fifth, T sixth, T seventh) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.fifth = fifth;
        this.sixth = sixth;
        this.seventh = seventh;
    }
}
