package lorviDex.discovery;

import lorviDex.transport.NetException;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.nio.charset.StandardCharsets;

/**
 * Finds consoles on the network: sends a probe datagram to the given address (a console, or the
 * broadcast address) on the console port and reports every answer, whose text is the console's
 * name, until stopped.
 */
public final class Discovery {
    public static final int PORT = 51326;
    private static final byte[] PROBE = "find".getBytes(StandardCharsets.US_ASCII);
    private static final int PROBE_INTERVAL_MS = 2000;

    public volatile DiscoveryListener listener;
    private DatagramSocket socket;
    private Thread thread;

    public synchronized void start(InetAddress target) throws NetException {
        stop();
        final DatagramSocket socket;
        try {
            socket = new DatagramSocket();
            socket.setBroadcast(true);
            socket.setSoTimeout(PROBE_INTERVAL_MS);
        } catch (SocketException e) {
            throw new NetException("Could not search: " + e.getMessage());
        }
        this.socket = socket;
        thread = new Thread(() -> run(socket, target), "Discovery");
        thread.setDaemon(true);
        thread.start();
    }

    public synchronized void stop() {
        if (socket != null) {
            socket.close();
            socket = null;
        }
        thread = null;
    }

    private void run(DatagramSocket socket, InetAddress target) {
        final byte[] buffer = new byte[256];
        try {
            while (!socket.isClosed()) {
                socket.send(new DatagramPacket(PROBE, PROBE.length, target, PORT));
                try {
                    while (true) {
                        final DatagramPacket answer = new DatagramPacket(buffer, buffer.length);
                        socket.receive(answer);
                        final DiscoveryListener l = listener;
                        if (l != null) {
                            final String name = new String(answer.getData(), 0, answer.getLength(), StandardCharsets.UTF_8).trim();
                            l.onServerFound(new DiscoveredServer(name, answer.getAddress()));
                        }
                    }
                } catch (SocketTimeoutException e) {
                    // probe again
                }
            }
        } catch (IOException e) {
            // closed by stop
        }
    }
}
