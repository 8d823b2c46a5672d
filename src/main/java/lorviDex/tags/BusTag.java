package lorviDex.tags;

/**
 * Label of the buses a strip's sends go to. A shared tag names all of the strip's sends at once
 * instead of one bus each.
 */
public final class BusTag {
    public final String name;
    public boolean shared;

    public BusTag(String name) {
        this.name = name;
    }
}
