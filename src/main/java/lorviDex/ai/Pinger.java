/*
 * Contract for reachability checks. An implementation pings an address, fills a PingStats with
 * counts and timing figures, and hands it to a PingListener.
 */
package lorviDex.ai;

import java.io.IOException;
import java.net.InetAddress;
import java.util.List;

/**
 * Availability check facility.
 */
public interface Pinger {

    /** result callback */
    public interface PingListener {
        void onPingComplete(PingStats result);
    }

    final public static class PingStats {

        public int transmitted;
        public int received;
        public long average;
        public long jitter;

        public final int receivedPercent() {
            // Percentage rounded to the nearest whole number, so 3 received of 4 transmitted gives
            // 75.
            return (int)Math.round((double)received / (double)transmitted * 100);
        }

        public final void compute(List<Integer> datagramAverages) {
            double average = 0;
            for (Integer v : datagramAverages)
                average += v;
            // An empty list divides 0 by 0 into NaN, which Math.round turns into 0, so average and
            // jitter both end up 0.
            average /= (double)datagramAverages.size();
            this.average = Math.round(average);

            double unstability = 0;
            for (Integer v : datagramAverages)
                unstability = Math.max(unstability, Math.abs(average - v));
            this.jitter = Math.round(unstability);
        }
    }

    /**
     * Initiates a ping to the specified <code>address</code> and reports the result to <code>pingTarget</code>.
     */
    public void ping(PingListener pingTarget, InetAddress address) throws IOException;
}
