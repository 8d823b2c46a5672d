package lorviDex.flow;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The sync of a console with its model after connecting, reporting its progress.
 */
public abstract class Flow {
    private final List<FlowListener> listeners = new CopyOnWriteArrayList<>();

    public final void addListener(FlowListener listener) {
        listeners.add(listener);
    }

    public final void removeListener(FlowListener listener) {
        listeners.remove(listener);
    }

    /**
     * Starts the sync from the beginning.
     */
    public final void start() {
        onReset();
    }

    protected abstract void onReset();

    public abstract boolean isBusy();

    protected final void reportProgress(int progress) {
        for (FlowListener listener : listeners) {
            listener.setProgress(progress);
        }
    }

    protected final void reportError(String message) {
        for (FlowListener listener : listeners) {
            listener.showSyncError(message);
        }
    }

    /**
     * Reports 100 percent and hands over to the listeners.
     */
    public void onComplete() {
        for (FlowListener listener : listeners) {
            listener.setProgress(100);
            listener.checkPassword();
        }
    }
}
