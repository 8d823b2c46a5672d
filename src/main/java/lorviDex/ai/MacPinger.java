/*
 * Replaces the Unix ping command with the macOS form: a 10-second -t timeout, a half-second
 * interval and the dotted IPv4 target.
 */
package lorviDex.ai;

import java.net.InetAddress;

public final class MacPinger extends UnixPinger {

    @Override
    final protected String[] buildCommand(InetAddress address) {
        final String remoteIP = NetworkUtils.ipToString(NetworkUtils.bytesToInt(address.getAddress()));
        return new String[] {"ping", "-t", "10", "-i", "0.5", remoteIP};
    }
}
