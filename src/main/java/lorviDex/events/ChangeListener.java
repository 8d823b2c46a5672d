/*
 * Callback that receives a change as a type string and an int value.
 */
package lorviDex.events;

public interface ChangeListener {
    void onChange(String type, int value);
}
