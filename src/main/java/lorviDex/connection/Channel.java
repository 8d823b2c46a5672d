package lorviDex.connection;

import lorviDex.flow.Flow;
import lorviDex.process.ProcessContext;
import lorviDex.registry.ItemRegistry;
import lorviDex.status.ConnectionInfo;

import java.net.InetAddress;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The link to one console. It carries the registry that turns property changes into messages and
 * sends the bytes a model or page builds.
 */
public abstract class Channel<R extends ItemRegistry> {
    protected R model;
    private final List<ChannelListener> listeners = new CopyOnWriteArrayList<>();

    /**
     * The registry this connection keeps the model's properties with.
     */
    public final R getProcessor() {
        return model;
    }

    public boolean isOffline() {
        return false;
    }

    /**
     * Binds the model to this connection once the model has it.
     */
    public abstract void attach(ProcessContext<?> context, ConnectionParams params);

    /**
     * The flow that syncs the console with the model.
     */
    public abstract Flow getController();

    /**
     * Closes the connection.
     */
    public abstract void reset();

    public abstract void send(byte[] data);

    public abstract boolean isBusy();

    public abstract InetAddress getAddress();

    public abstract ConnectionInfo getInfo();

    public final void addListener(ChannelListener listener) {
        listeners.add(listener);
    }

    public final void removeListener(ChannelListener listener) {
        listeners.remove(listener);
    }

    /**
     * Passes a message on to the listeners; a debug message is one only shown in debug mode.
     */
    protected final void report(String message, boolean debug) {
        for (ChannelListener listener : listeners) {
            listener.onMessage(message, debug);
        }
    }

    /**
     * Ends the connection because the console went away.
     */
    protected final void disconnect(String message) {
        reset();
        for (ChannelListener listener : listeners) {
            listener.onError(message);
        }
    }

    /**
     * Ends the connection after a failure; with notify set the listeners hear why.
     */
    protected final void abort(String message, boolean notify) {
        reset();
        if (notify) {
            for (ChannelListener listener : listeners) {
                listener.onError(message);
            }
        }
    }
}
