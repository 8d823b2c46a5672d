/*
 * Pairs a start operation with a stop operation, neither taking arguments.
 */
package lorviDex.ai;

public interface Lifecycle<T> {
    public void start();

    public void stop();
}
