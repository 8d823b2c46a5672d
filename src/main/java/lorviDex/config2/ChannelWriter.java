/*
 * Applies a send tap change to every channel that has mixes with the same number of sends as the
 * given channel, under a level lock taken on each call. Sends are treated in pairs. The first send
 * of the pair gets the new tap value, and op 5 also switches both sends of the pair off.
 */
package lorviDex.config2;

import lorviDex.lock.LevelLock;
import lorviDex.channel4.TimedAction;
import lorviDex.channel4.Send;
import lorviDex.process.ProcessContext;
import lorviDex.channel2.Channel;
import java.util.concurrent.TimeoutException;

public final class ChannelWriter implements TimedAction {

    private final ProcessContext<?> mixer;
    private final LevelLock lock;

    public ChannelWriter(ProcessContext<?> mixer) {
        this.mixer = mixer;
        lock = mixer.createLock();
    }

    @Override
    public final void process(lorviDex.channel4.Channel ctx, int op, int sendIndex) throws InterruptedException, TimeoutException {
        lock.acquire();

        // sends are handled in pairs starting at the even index
        final int channelNumber = sendIndex - sendIndex % 2;
        final boolean reset = op == 5;

        int sendCount = ctx.sends.length;

        for (Channel c : mixer.channels) {
            if (!c.hasMixes()) continue;
            // Channels whose send count differs are skipped, which keeps channelNumber + 1 within
            // their array.
            if (c.mix.sends.length != sendCount) continue;
            Send send = c.mix.sends[channelNumber];

            if (reset) {
                lock.set(send.enabled, false);
                lock.set(c.mix.sends[channelNumber + 1].enabled, false);
            }

            lock.set(send.tap, op);
        }
    }
}
