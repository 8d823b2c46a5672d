package lorviDex.listeners;

/**
 * Connection events of a client: onOpened when its heartbeat goes unanswered, onClosed when the
 * connection ends.
 */
public interface ClientListener {
    void onOpened();

    void onClosed();
}
