package lorviDex.server;

import lorviDex.message.Packet;
import lorviDex.remote.RemoteHandler;
import lorviDex.transport.NetException;
import lorviDex.transport.PacketHandler;
import lorviDex.transport.UdpChannel;

import java.net.DatagramPacket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Receives OSC messages from other app instances on one UDP port and hands each to the handlers
 * in turn until one takes it. An instance is known by its address and port.
 */
public final class RemoteServer implements PacketHandler {
    private final UdpChannel channel;
    private final List<RemoteHandler<?>> handlers = new CopyOnWriteArrayList<>();

    public RemoteServer(int port) {
        this.channel = new UdpChannel(port, port);
        channel.setReceiver(this);
    }

    /**
     * The port messages are received on; once started, the one the system gave for port 0.
     */
    public int port() {
        return channel.getLocalPort();
    }

    public void addHandler(RemoteHandler<?> handler) {
        handlers.add(handler);
    }

    public void removeHandler(RemoteHandler<?> handler) {
        handlers.remove(handler);
    }

    public void start() throws NetException {
        channel.open();
    }

    public void stop() {
        channel.close();
    }

    public void send(Packet packet, InetSocketAddress target) {
        byte[] bytes = packet.encode();
        channel.sendPacket(new DatagramPacket(bytes, bytes.length, target));
    }

    @Override
    public void onPacket(byte[] data, int length, InetAddress ip, int port) {
        Packet packet;
        try {
            packet = Packet.decode(data, length);
        } catch (IllegalArgumentException e) {
            return;
        }
        InetSocketAddress source = new InetSocketAddress(ip, port);
        for (RemoteHandler<?> handler : handlers) {
            if (handler.handle(packet, source)) {
                return;
            }
        }
    }

    @Override
    public void onClosed() {
    }
}
