package lorviDex.buffer2;

import lorviDex.services.Services;
import lorviDex.timing.ClientListener;
import lorviDex.timing.Queue2;

import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

/**
 * A {@link Queue2} on the platform's pool: the listener is first called delay ms after start,
 * then every period ms.
 */
public final class DefaultBuffer extends Queue2 {
	private final long delay;
	private final long period;
	private ScheduledFuture<?> future;

	public DefaultBuffer(long period) {
		this(period, period);
	}

	public DefaultBuffer(long delay, long period) {
		this.delay = delay;
		this.period = period;
	}

	@Override
	public final synchronized void start() {
		if (future != null) {
			return;
		}
		ready = true;
		future = Services.Executors.pool().scheduleWithFixedDelay(this::fire, delay, period, TimeUnit.MILLISECONDS);
	}

	@Override
	public final synchronized void stop() {
		ready = false;
		if (future != null) {
			future.cancel(false);
			future = null;
		}
	}

	private void fire() {
		final ClientListener l = listener;
		if (l != null && ready) {
			l.onTimeout();
		}
	}
}
