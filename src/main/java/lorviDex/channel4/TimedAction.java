/*
 * Declares one callback that acts on a channel over a span of ticks and may be interrupted or time
 * out.
 */
package lorviDex.channel4;

import java.util.concurrent.TimeoutException;

public interface TimedAction {

  void process(Channel channel, int startTick, int tickCount) throws InterruptedException, TimeoutException;
}
