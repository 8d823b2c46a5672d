package lorviDex.requests;

import com.badlogic.gdx.utils.ObjectMap;

import java.net.HttpURLConnection;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * A thread pool for running requests in parallel
 */
public final class RequestPool {
    final ObjectMap<Object, HttpURLConnection> connections;
    final ObjectMap<Object, Object> pending;

    private final ThreadPoolExecutor executor;

    public RequestPool() {
        this(Integer.MAX_VALUE);
    }

    /**
     * Creates thread pool with given number of threads
     *
     * @param poolSize if = Int.MAX, use a {@link java.util.concurrent.SynchronousQueue},
     *                 Otherwise use a {@link java.util.concurrent.LinkedBlockingQueue}
     */
    public RequestPool(int poolSize) {
        // With MAX_VALUE there are no core threads, and the SynchronousQueue hands each task
        // straight to an idle or new thread.
        boolean unbounded = poolSize == Integer.MAX_VALUE;

        executor = new ThreadPoolExecutor(
                unbounded ? 0 : poolSize,
                poolSize, 60L, TimeUnit.SECONDS,
                unbounded ? new SynchronousQueue<>() : new LinkedBlockingQueue<>(),
                new RequestThreadFactory(this));

        // In the bounded case all poolSize threads are core threads. This lets them still end
        // after 60 s idle; the unbounded queue holds tasks meanwhile.
        executor.allowCoreThreadTimeOut(!unbounded);

        connections = new ObjectMap<>();
        pending = new ObjectMap<>();
    }
}
