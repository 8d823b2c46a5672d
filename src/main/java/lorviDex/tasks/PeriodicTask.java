package lorviDex.tasks;

import lorviDex.buffer2.DefaultBuffer;
import lorviDex.listeners.ClientListener;
import lorviDex.timing.Queue2;
import lorviDex.transport.NetChannel;

import java.util.concurrent.TimeUnit;

/**
 * Sends a payload over a channel once a second and watches the answers: the receiver sets
 * lastResponse, and when none came for the given number of seconds the client is told (onOpened)
 * and the task stops.
 */
public abstract class PeriodicTask implements lorviDex.timing.ClientListener {
    private final NetChannel channel;
    private final ClientListener client;
    private final long timeout;
    private final Queue2 timer = new DefaultBuffer(1000);
    public volatile long lastResponse;

    protected PeriodicTask(NetChannel channel, ClientListener client, int timeoutSeconds) {
        this.channel = channel;
        this.client = client;
        this.timeout = TimeUnit.SECONDS.toNanos(timeoutSeconds);
        timer.listener = this;
    }

    public abstract byte[] createPayload();

    public final void start() {
        lastResponse = System.nanoTime();
        timer.start();
    }

    public final void stop() {
        timer.stop();
    }

    @Override
    public final void onTimeout() {
        channel.send(createPayload());
        if (System.nanoTime() - lastResponse > timeout) {
            stop();
            client.onOpened();
        }
    }
}
