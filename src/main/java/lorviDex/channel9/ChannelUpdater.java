/*
 * Sets one tap value on the same send slot of every channel that has mixes, holding the lock the
 * context creates for this updater. For action 5 it also sets each send's enabled flag to false
 * through the lock. Channels without mixes are skipped, and sendIndex must be a valid slot in each
 * mix's sends array.
 */
package lorviDex.channel9;

import lorviDex.channel2.Channel;
import lorviDex.process.ProcessContext;
import lorviDex.channel4.Send;
import lorviDex.channel4.TimedAction;
import lorviDex.lock.LevelLock;

import java.util.concurrent.TimeoutException;

public final class ChannelUpdater implements TimedAction {
  private final ProcessContext<?> context;
  private final LevelLock levelLock;

  public ChannelUpdater(ProcessContext<?> context) {
    this.context = context;
    this.levelLock = context.createLock();
  }

  @Override
  public final void process(lorviDex.channel4.Channel parentChannel, int action, int sendIndex) throws InterruptedException, TimeoutException {
    this.levelLock.acquire();
    boolean isGroup = (action == 5);
    for (Channel channel : this.context.channels) {
      if (channel.hasMixes()) {
        Send send = channel.mix.sends[sendIndex];
        if (isGroup)
          this.levelLock.set(send.enabled, Boolean.FALSE);
        this.levelLock.set(send.tap, Integer.valueOf(action));
      }
    }
  }
}
