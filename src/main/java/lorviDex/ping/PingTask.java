/*
 * Resolves a host on its own thread and checks it against the default network interface, flagging
 * a target outside that interface's subnet or equal to the local address. It then either reports
 * at once or pings first and reports with the statistics. The outcome goes to the listener as
 * exactly one onResult or onError call. start works once per instance, and pingEnabled is read
 * only when the thread reaches the ping decision. PingResult.describe turns the flags and
 * statistics into user-facing text.
 */
package lorviDex.ping;

import lorviDex.ai.InterfaceInfo;
import lorviDex.ai.NetworkUtils;
import lorviDex.ai.Pinger;
import lorviDex.services.Services;

import java.io.IOException;
import java.net.InetAddress;
import java.net.SocketException;
import java.net.UnknownHostException;

public final class PingTask implements Runnable {
    private final PingListener listener;

    public boolean pingEnabled;
    private boolean started;
    private String host;

    public PingTask (PingListener listener) {
        this.listener = listener;
    }

    /**
     Start the task to ping the given IP or hostname.
     **/
    public final void start (String host) {
        // started is never reset, so any later call is ignored, even after the earlier run has
        // finished.
        if (started) return;

        this.host = host;
        started = true;

        new Thread(this).start();
    }

    @Override
    public final void run () {
        final InetAddress address;
        try {
            address = InetAddress.getByName(host);
        } catch (UnknownHostException e1) {
            // The address is null here because resolution failed.
            listener.onError("Unknown host", null);
            return;
        }

        InterfaceInfo nic;
        try {
            nic = NetworkUtils.findDefaultInterface();
        } catch (SocketException e1) {
            listener.onError("Primary NIC not found", address);
            return;
        }

        // findDefaultInterface can return null instead of throwing, so both paths end in the same
        // error.
        if (nic == null) {
            listener.onError("Primary NIC not found", address);
            return;
        }

        final PingTask.PingResult result = new PingTask.PingResult(address);

        int targetIp = NetworkUtils.bytesToInt(address.getAddress());

        // Both the interface address and the netmask are packed to ints, so sameSubnet can compare
        // them with the target.
        if (!NetworkUtils.sameSubnet(NetworkUtils.bytesToInt(nic.address), NetworkUtils.bytesToInt(nic.netmask), targetIp)) {
            result.mixerOutOfRange = true;
        }

        if (NetworkUtils.bytesToInt(nic.address) == NetworkUtils.bytesToInt(address.getAddress())) {
            result.sameAsLocal = true;
        }

        // Without pinging, the subnet and same-address flags are reported with stats left null, so
        // describe prints no ping line.
        if (!pingEnabled) {
            listener.onResult(result);
            return;
        }

        Pinger pinger = Services.Executors.createOsInfo();
        try {
            // onResult is only called from the ping callback, after stats are attached; an
            // IOException yields onError and no result.
            pinger.ping(stats -> onPingResult(result, stats), address);
        } catch (IOException e) {
            listener.onError("Could not ping: " + e.getMessage(), address);
        }
    }

    private void onPingResult (PingResult result, Pinger.PingStats stats) {
        result.stats = stats;
        listener.onResult(result);
    }

    public interface PingListener {
        void onResult(PingResult result);
        void onError(String reason, InetAddress address);
    }

    public final static class PingResult {
        public boolean mixerOutOfRange = false;
        public boolean sameAsLocal = false;
        public Pinger.PingStats stats;
        public final InetAddress address;

        public PingResult (InetAddress address) {
            this.address = address;
        }

        public final String describe () {
            StringBuilder sb = new StringBuilder();

            if (mixerOutOfRange) {
                sb.append("Mixer IP not in local IP range.\n");
            }

            if (sameAsLocal) {
                sb.append("Your device IP and the mixer IP is the same.\nThis will result in connection issues!\n");
            }

            // ping stats
            Pinger.PingStats stats = this.stats;
            if (stats != null) {
                // Loss is derived from the received share; for example, 75% received gives 25%
                // loss, which is above 20, so both the warning and the ping line are appended.
                int percent = 100 - stats.receivedPercent();
                // With 0% received, loss is 100, so only the unreachable line is written and
                // latency is omitted.
                if (percent == 100) {
                    sb.append("Mixer not reachable (").append(percent).append("% packet loss)\n");
                } else {
                    if (percent > 20) {
                        // notify user
                        sb.append("High packet loss: ").append(percent).append("%. Please check your wifi connection.\n");
                    }

                    sb.append("Ping: ")
                            .append(stats.average).append("ms latency, ")
                            .append(stats.jitter).append("ms jitter");
                }
            }

            return sb.toString();
        }
    }
}
