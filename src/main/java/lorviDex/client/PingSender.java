/*
 * Periodic task that sends a fixed six-byte payload over the given channel, with 20 passed as the
 * period argument.
 */
package lorviDex.client;

import lorviDex.tasks.PeriodicTask;
import lorviDex.transport.NetChannel;

public final class PingSender extends PeriodicTask {
    public PingSender(NetChannel socket, NetworkClient client) {
        super(socket, client, 20);
    }

    @Override
    public final byte[] createPayload() {
        return new byte[]{127, 5, 0, 0, 0, 0};
    }
}
