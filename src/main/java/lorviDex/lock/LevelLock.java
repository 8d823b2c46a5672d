package lorviDex.lock;

import lorviDex.connection.Channel;
import lorviDex.property.Property;

import java.util.concurrent.TimeoutException;

/**
 * Paces writes of many values, so the console's connection is not flooded: each write waits
 * until the connection has sent what it holds.
 */
public final class LevelLock {
    /**
     * How long a write waits for the connection before it gives up.
     */
    private static final long TIMEOUT_MS = 5000;
    private static final long POLL_MS = 5;

    private final Channel<?> connection;
    private boolean held;

    /**
     * A null or offline connection never makes a write wait.
     */
    public LevelLock(Channel<?> connection) {
        this.connection = connection;
    }

    /**
     * Takes the lock for the writes that follow and waits, at most the timeout, for the
     * connection to be idle.
     */
    public void acquire() {
        held = true;
        try {
            awaitIdle();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        } catch (TimeoutException e) {
            // the first write waits again and reports it
        }
    }

    /**
     * Sets the value with this lock as the change's origin, once the connection is idle.
     */
    public <T> void set(Property<T> property, T value) throws InterruptedException, TimeoutException {
        if (!held) {
            throw new IllegalStateException("Lock not acquired");
        }
        awaitIdle();
        property.setValue(value, this);
    }

    private void awaitIdle() throws InterruptedException, TimeoutException {
        if (connection == null || connection.isOffline()) {
            return;
        }
        long deadline = System.currentTimeMillis() + TIMEOUT_MS;
        while (connection.isBusy()) {
            if (Thread.interrupted()) {
                throw new InterruptedException();
            }
            if (System.currentTimeMillis() > deadline) {
                throw new TimeoutException("Console did not accept the values in time");
            }
            Thread.sleep(POLL_MS);
        }
    }
}
