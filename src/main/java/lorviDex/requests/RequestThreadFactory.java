package lorviDex.requests;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Makes the daemon threads of a RequestPool, numbered in the order they are made.
 */
final class RequestThreadFactory implements ThreadFactory {
    private final AtomicInteger threadId = new AtomicInteger();
    final RequestPool pool;

    RequestThreadFactory(RequestPool pool) {
        this.pool = pool;
    }

    @Override
    public Thread newThread(Runnable runnable) {
        Thread thread = new Thread(runnable, "RequestThread" + threadId.getAndIncrement());
        thread.setDaemon(true);
        return thread;
    }
}
