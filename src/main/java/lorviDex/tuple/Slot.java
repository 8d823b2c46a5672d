/*
 * A fixed key with a changeable value and an extra; the two-argument constructor leaves extra
 * null.
 */
package lorviDex.tuple;

public class Slot<T> {
    public T value;
    public final T key;

    public T extra;

    public Slot(T value, T key) {
        this(value, key, null);
    }

    public Slot(T value, T key, T extra) {
        this.value = value;
        this.key = key;
        this.extra = extra;
    }
}
