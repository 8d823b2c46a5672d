/*
 * Holds six values of one type in final fields. The fields cannot be reassigned, but the objects
 * they refer to are not made immutable.
 */
package lorviDex.tuple;

/**
 A generic class that holds a sextet of values.
 */
public final class Sextet<T> {
    public final T first;
    public final T second;
    public final T third;
    public final T fourth;
    public final T fifth;
    public final T sixth;

    public Sextet(T first, T second, T third, T fourth, T fifth, T sixth) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.fifth = fifth;
        this.sixth = sixth;
    }
}
