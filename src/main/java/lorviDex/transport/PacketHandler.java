/*
 * Callbacks through which channel receive loops deliver incoming bytes and closure.
 */
package lorviDex.transport;

import java.net.InetAddress;

public interface PacketHandler {
    void onPacket (byte data[], int length, InetAddress ip, int port);
    void onClosed ();
}
