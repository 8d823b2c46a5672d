/*
 * Holds details of one network interface. The constructor copies the name and display name.
 * listInterfaces in NetworkUtils fills in the public address, netmask, prefix, hardware and
 * broadcast fields afterwards.
 */
package lorviDex.ai;

import java.net.InetAddress;
import java.net.NetworkInterface;

/**
 * Interface address info.
 */
public final class InterfaceInfo {

    public final NetworkInterface networkInterface;
    public final String name;
    public final String displayName;
    public byte[] address, netmask;
    public byte[] hardwareAddress;
    public InetAddress broadcast;

    public short prefixLength;

    public InterfaceInfo(NetworkInterface data) {
        this.networkInterface = data;
        this.name = data.getName();
        this.displayName = data.getDisplayName();
    }

    public final String describe() {
        return NetworkUtils.ipToString(NetworkUtils.bytesToInt(address)) + " (" + name + "), bc: "
                + (broadcast == null ? "N/A" : NetworkUtils.ipToString(NetworkUtils.bytesToInt(broadcast.getAddress())));
    }
}
