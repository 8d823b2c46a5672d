/*
 * Joins two slots of one type; both ends can be reassigned.
 */
package lorviDex.tuple;

public class Link<T> {
    public Slot<T> first;
    public Slot<T> second;

    public Link(Slot<T> first, Slot<T> second) {
        this.first = first;
        this.second = second;
    }
}
