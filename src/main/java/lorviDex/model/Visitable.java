package lorviDex.model;

/**
 * An object with a final clean-up step, run once when it is no longer used.
 */
public interface Visitable {
    void destroy();
}
