/*
 * Helpers for IPv4 interfaces and addresses. listInterfaces collects IPv4 interfaces that have a
 * broadcast address and are not 127.x. findDefaultInterface filters that list through isUsable,
 * and findMatchingInterface picks the entry whose subnet holds a given address. Addresses move
 * between 4-byte big-endian arrays and ints through bytesToInt, intToBytes and ipToString. Masks
 * are built from prefix lengths, so the prefixLength field, not the stored netmask bytes, drives
 * subnet matching.
 */
package lorviDex.ai;

import java.net.Inet6Address;
import java.net.InetAddress;
import java.net.InterfaceAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.List;

/**
 * Network interface and address helpers.
 */
public final class NetworkUtils {

    /**
     * Returns interface info from the list of suppliers that belongs to the same network as provided <code>address</code>,
     * or null.
     */
    public static InterfaceInfo findMatchingInterface(InetAddress address, List<InterfaceInfo> suppliers) {
        for (InterfaceInfo supplier : suppliers) {
            byte[] ib = supplier.address;
            int localIPinteger = bytesToInt(ib), netmask = bytesToInt(netmaskBytes(supplier.prefixLength));

            byte[] ab = address.getAddress();
            int iib = bytesToInt(ab);
            if (sameSubnet(localIPinteger, netmask, iib))
                return supplier;
        }
        return null;
    }

    /**
     * Checks if interface looks like usable for external communication with Internet.
     */
    public static boolean isUsable(InterfaceInfo info) {
        // Rejects interfaces by substrings in the name or display name, such as loopback,
        // cellular, peer-to-peer, bridge and virtual-machine adapters.
        if ("lo".equals(info.name) || "lo0".equals(info.name) || info.name.contains("pdp_ip") || info.name.contains("p2p")
                || info.displayName.contains("VirtualBox") || info.displayName.contains("VMware")
                || info.displayName.contains("Kernel") || info.displayName.contains("Tunneling") || info.displayName.contains("WAN")
                || info.displayName.contains("ISATAP") || info.name.startsWith("rmnet") || info.name.startsWith("radio")
                || info.name.startsWith("bridge") || info.displayName.startsWith("Hyper-V")) {
            return false;
        }

        if (info.address == null) return false;

        // A zero prefix length or a first octet of 0 marks the address as unusable even when it is
        // present.
        if (info.prefixLength == 0 || info.address[0] == 0) return false;

        return true;
    }

    /**
     * Returns the first interface that looks usable, or null.
     */
    public static InterfaceInfo findDefaultInterface() throws SocketException {
        // The result depends on the order in which NetworkInterface enumerates interfaces, since
        // the first one passing isUsable is returned.
        List<InterfaceInfo> suppliers = listInterfaces();
        for (InterfaceInfo supplier : suppliers) {
            if (isUsable(supplier))
                return supplier;
        }
        return null;
    }

    /**
     * List interfaces that provide addresses useful for ping or broadcast.
     */
    public static List<InterfaceInfo> listInterfaces() throws SocketException {
        List<InterfaceInfo> suppliers = new ArrayList<>();
        final Enumeration<NetworkInterface> networkInterfaces = NetworkInterface.getNetworkInterfaces();
        // getNetworkInterfaces can return null when there are no interfaces, so an empty list is
        // returned in that case.
        if (networkInterfaces == null) return suppliers;

        for (NetworkInterface ni : Collections.list(networkInterfaces)) {
            InterfaceInfo supplier = new InterfaceInfo(ni);
            try {
                supplier.hardwareAddress = ni.getHardwareAddress();
                // IPv4 addresses overwrite one another in turn until one reports a broadcast
                // address. If none does, the last one stays but broadcast is null, and the
                // interface is dropped below.
                for (InterfaceAddress ia : ni.getInterfaceAddresses()) {
                    if (ia.getAddress() instanceof Inet6Address)
                        continue;
                    supplier.address = ia.getAddress().getAddress();
                    supplier.prefixLength = ia.getNetworkPrefixLength();

                    supplier.netmask = netmaskBytes(supplier.prefixLength);

                    supplier.broadcast = ia.getBroadcast();
                    if (supplier.broadcast != null) break;
                }
            } catch (SocketException e) {
                // keep whatever was read so far
            }

            boolean isOK = supplier.address != null && supplier.broadcast != null && supplier.netmask != null;
            // Interfaces whose address begins with 127 are left out, as are any missing an
            // address, broadcast or netmask.
            if (isOK && supplier.address[0] != 127) {
                suppliers.add(supplier);
            }
        }
        return suppliers;
    }

    public static String ipToString(int integerIP) {
        return (integerIP >>> 24) + "." + ((integerIP >> 16) & 0xFF) + "." + ((integerIP >> 8) & 0xFF) + "." + (integerIP & 0xFF);
    }

    public static int bytesToInt(byte[] ipAddress) {
        int result = 0;
        // Reads only the first four bytes, big-endian. Masking with 0xFF stops negative bytes from
        // sign-extending across the higher bits.
        result |= (ipAddress[0] & 0xFF) << 24;
        result |= (ipAddress[1] & 0xFF) << 16;
        result |= (ipAddress[2] & 0xFF) << 8;
        result |= ipAddress[3] & 0xFF;
        return result;
    }

    public static InetAddress broadcastAddress() {
        try {
            // The bytes -1 are 0xFF each, giving 255.255.255.255. The catch returns null, since
            // getByAddress declares UnknownHostException.
            return InetAddress.getByAddress(new byte[] {-1, -1, -1, -1});
        } catch (UnknownHostException e) {
            return null;
        }
    }

    public static boolean sameSubnet(int localIPinteger, int prefix, int remote) {
        for (int bit = 0; bit < 32; bit++)
            if (((prefix >> bit) & 1) == 1 && (localIPinteger >> bit) != (remote >> bit)) return false;
        return true;
    }

    private static byte[] netmaskBytes(short prefix) {
        int mask = 0;
        for (int bit = 0; bit < prefix; bit++)
            mask |= 1 << (31 - bit);

        return intToBytes(mask);
    }

    private static byte[] intToBytes(int result) {
        return new byte[] {(byte)(result >> 24), (byte)(result >> 16), (byte)(result >> 8), (byte)(result)};
    }
}
