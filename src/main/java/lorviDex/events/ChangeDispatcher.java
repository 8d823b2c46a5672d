/*
 * Forwards changes to one static listener. Calling dispatch before the listener is set throws
 * NullPointerException.
 */
package lorviDex.events;

public final class ChangeDispatcher {
    public static ChangeListener listener;

    public static void dispatch(String type, int value) {
        listener.onChange(type, value);
    }

    @interface Marker {
    }
}
