package lorviDex.state;

import lorviDex.activity.Activity2;
import lorviDex.remote.RemoteHandler;
import lorviDex.remote.RemotePath;
import lorviDex.screen.ActivityHost;
import lorviDex.screen.ActivityListener;

/**
 * A value of this app that a remote handler publishes at a path; it follows the activity host.
 */
public abstract class HostState<T> {
    protected final ActivityHost host;
    private final ActivityListener listener = this::onActivityChanged;
    private T value;
    private RemoteHandler<?> handler;
    private RemotePath path;

    public HostState(ActivityHost host, T initial) {
        this.host = host;
        this.value = initial;
    }

    /**
     * Starts publishing at the path: follows the host and takes the current value.
     */
    public final void attach(RemoteHandler<?> handler, RemotePath path) {
        this.handler = handler;
        this.path = path;
        host.addListener(listener);
        refresh();
    }

    public final void detach() {
        host.removeListener(listener);
        handler = null;
    }

    public final T getValue() {
        return value;
    }

    /**
     * Sets the value and sends it to the subscribers of the path.
     */
    protected final void update(T value, Object source) {
        this.value = value;
        RemoteHandler<?> h = handler;
        if (h != null) {
            h.publish(path, value);
        }
    }

    /**
     * Computes the value anew.
     */
    public abstract void refresh();

    public void onActivityChanged(Activity2 activity) {
    }
}
