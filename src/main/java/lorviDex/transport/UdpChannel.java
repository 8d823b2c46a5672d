/*
 * Owns a UDP socket with one receive thread and a queued sender whose worker calls accept for each
 * datagram. open picks the socket kind: an ephemeral port when localPort is -1, a multicast socket
 * joined to target when networkInterface is set, and otherwise a socket bound to localPort.
 * transmit addresses remoteAddress and remotePort, while send addresses target, so target must be
 * set before send or a multicast open. close stops the sender, interrupts the receiver and nulls
 * the socket, which also ends the receive loop.
 */
package lorviDex.transport;

import lorviDex.buffer.QueueWorker;
import lorviDex.services.Services;
import lorviDex.util.Platform;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.MulticastSocket;
import java.net.NetworkInterface;

public class UdpChannel extends NetChannel implements QueueWorker.Handler<DatagramPacket> {

    private DatagramSocket socket;
    private final QueueWorker<DatagramPacket> sender;

    private Thread receiveThread;

    private volatile boolean running;
    public int bufferSize = 512;

    public NetworkInterface networkInterface;
    public InetSocketAddress target;
    private int remotePort;
    private final int localPort;
    private InetAddress remoteAddress;

    public UdpChannel (int remotePort, int localPort) {
        super();

        this.localPort = localPort;
        this.networkInterface = null;
        this.sender = new QueueWorker<>(this, "UdpNetSend");

        this.remotePort = remotePort;
        remoteAddress = Services.Executors.defaultAddress();
    }

    public UdpChannel (int remotePort) {
        this(remotePort, -1);
    }

    public final void setRemoteAddress (InetAddress address) {
        // A null address falls back to the service default instead of being stored.
        if (address == null) address = Services.Executors.defaultAddress();
        this.remoteAddress = address;
    }

    public final boolean isClosed () {
        // True both before open and after close.
        return socket == null;
    }

    public final void open () throws NetException {
        // A channel that is already running is not reopened.
        if (running) return;

        try {
            this.socket = createSocket();
            this.socket.setBroadcast(true);

            running = true;

            // The loop captures socket when it is constructed, so it must be created after the
            // assignment on the line above.
            final Thread receiveThread = new Thread(new UdpReceiveLoop(bufferSize), "UdpNetReceive");
            receiveThread.start();
            sender.start();

            this.receiveThread = receiveThread;

        } catch (IOException e) {
            // running is reset so that a later open can retry.
            running = false;
            throw new NetException(e.getMessage());
        }
    }

    private DatagramSocket createSocket () throws IOException {
        // -1 comes from the one-argument constructor and means the system picks the port.
        if (localPort == -1) {
            return new DatagramSocket();
        }

        if (networkInterface != null) {
            MulticastSocket multicast = new MulticastSocket(localPort);
            multicast.setReuseAddress(true);
            multicast.setTimeToLive(255);
            // On iOS the outgoing interface is not set, but joinGroup below still names it.
            if (!Platform.isIos()) {
                multicast.setNetworkInterface(networkInterface);
            }
            // target must already hold the group address via setTarget.
            multicast.joinGroup(target, networkInterface);

            return multicast;
        } else {
            return new DatagramSocket(localPort);
        }
    }

    public final void close () {
        // running is cleared first so the receive loop sees it on its next pass.
        running = false;
        sender.stop();

        Thread t = this.receiveThread;
        if (t != null) {
            t.interrupt();
            receiveThread = null;
        }

        DatagramSocket s = this.socket;
        // The field is nulled before closing, so the loop's socket == sock check fails as well.
        this.socket = null;
        if (s != null) s.close();
    }

    public final void setTarget (InetAddress address) {
        // Uses the current remotePort; setRemotePort later rebuilds target with the new port.
        this.target = new InetSocketAddress(address, remotePort);
    }

    @Override
    public final void transmit (byte[] adv) {
        InetAddress address = this.remoteAddress;
        try {
            // A NullPointerException while building the packet drops it silently.
            sendPacket(new DatagramPacket(adv, adv.length, address, remotePort));
        } catch (NullPointerException e) {
            // drop the packet
        }
    }

    @Override
    public final void send (byte[] message) {
        sendPacket(new DatagramPacket(message, message.length, target));
    }

    public final void sendPacket (DatagramPacket pkt) {
        sender.enqueue(pkt);
    }

    public final int getLocalPort () {
        DatagramSocket s = this.socket;
        // Before open this returns the configured value, -1 when the port is ephemeral.
        return s == null ? localPort : s.getLocalPort();
    }

    public final void setRemotePort (int port) {
        this.remotePort = port;

        if (target != null)
            target = new InetSocketAddress(target.getAddress(), port);
    }

    private boolean sendDatagram (DatagramPacket dp) {

        try {
            socket.send(dp);
        } catch (IOException ignored) {
        } catch (UnsupportedOperationException ignored) {
        }

        // The worker always gets true, because IOException and UnsupportedOperationException are
        // swallowed.
        return true;
    }

    @Override
    public final void finish () {
        // nothing here
    }

    @Override
    public final boolean accept (DatagramPacket msg) {
        return sendDatagram(msg);
    }

    final class UdpReceiveLoop implements Runnable {
        private int errorCount = 0;
        private final byte[] buffer;
        private final DatagramPacket packet;
        private final DatagramSocket sock = socket;

        UdpReceiveLoop (int maxPacketSize) {
            buffer = new byte[maxPacketSize];
            packet = new DatagramPacket(buffer, buffer.length);
        }

        @Override
        public final void run () {
            while (running && socket == sock) {
                try {
                    sock.receive(packet);
                    receiver.onPacket(packet.getData(), packet.getLength(), packet.getAddress(), packet.getPort());
                    // receive shrinks the length to each datagram's size; with a 512-byte buffer,
                    // a 40-byte datagram would otherwise cut a following 200-byte one to 40.
                    packet.setLength(buffer.length);
                } catch (IOException e) {
                    // An EBADF message means the socket was closed under the loop, so the receiver
                    // is told once and the loop ends.
                    if (e.getMessage().contains("EBADF")) {
                        // socket was closed
                        running = false;
                        receiver.onClosed();
                    }

                    errorCount++;
                    // The counter is never reset, so the sixteenth IOException over the loop's
                    // life stops it, not just sixteen in a row.
                    if (errorCount > 15) {
                        // we catch too much errors, stop.
                        running = false;
                    }
                } catch (UnsupportedOperationException ignored) {
                }
            }
        }
    }
}
