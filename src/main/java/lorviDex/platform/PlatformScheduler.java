package lorviDex.platform;

import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * The platform's pool for background and timed work; its threads are daemons, so they never keep
 * the process alive.
 */
public final class PlatformScheduler extends ScheduledThreadPoolExecutor {
	private static final AtomicInteger counter = new AtomicInteger();

	public PlatformScheduler() {
		super(4, new DaemonFactory());
	}

	private static final class DaemonFactory implements ThreadFactory {
		@Override
		public Thread newThread(Runnable r) {
			Thread t = new Thread(r, "Platform-" + counter.incrementAndGet());
			t.setDaemon(true);
			return t;
		}
	}
}
