/*
 * A Link that also carries a fixed label, given as name.
 */
package lorviDex.tuple;

public final class NamedLink<T> extends Link<T> {
    public final String label;

    public NamedLink(String name, Slot<T> first, Slot<T> second) {
        super(first, second);
        this.label = name;
    }
}
