package lorviDex.metering;

import lorviDex.buffer2.DefaultBuffer;
import lorviDex.connection.Channel;
import lorviDex.timing.ClientListener;
import lorviDex.timing.Queue2;

import java.util.Map;
import java.util.TreeMap;

/**
 * The meter blocks a console streams on request. A request holds for ten seconds, so every block
 * kept here is requested again on a timer until it is removed.
 */
public final class MeterSubscriptions implements ClientListener {
    /**
     * Below the console's ten seconds, so no block lapses between renewals.
     */
    private static final long RENEW_MS = 8000;

    private final Channel<?> connection;
    private final Map<Integer, byte[]> requests = new TreeMap<>();
    private final Queue2 timer = new DefaultBuffer(RENEW_MS);

    public MeterSubscriptions(Channel<?> connection) {
        this.connection = connection;
        timer.listener = this;
    }

    /**
     * Takes over the blocks of the previous subscriptions and requests them on the new connection.
     */
    public MeterSubscriptions(Channel<?> connection, MeterSubscriptions previous) {
        this(connection);
        previous.timer.stop();
        synchronized (previous.requests) {
            requests.putAll(previous.requests);
        }
        if (!requests.isEmpty()) {
            onTimeout();
            timer.start();
        }
    }

    /**
     * Requests the block now and keeps it; a block already kept is replaced.
     */
    public void add(int id, byte[] request) {
        synchronized (requests) {
            requests.put(id, request);
        }
        send(request);
        timer.start();
    }

    public void remove(int id) {
        synchronized (requests) {
            requests.remove(id);
            if (requests.isEmpty()) {
                timer.stop();
            }
        }
    }

    public void clear() {
        synchronized (requests) {
            requests.clear();
        }
        timer.stop();
    }

    @Override
    public void onTimeout() {
        byte[][] all;
        synchronized (requests) {
            all = requests.values().toArray(new byte[0][]);
        }
        for (byte[] request : all) {
            send(request);
        }
    }

    private void send(byte[] request) {
        if (connection != null) {
            connection.send(request);
        }
    }
}
