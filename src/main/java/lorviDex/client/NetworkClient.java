/*
 * Runs a client connection: handshake and control messages travel over TCP and are decoded into
 * onMessage, while datagrams arrive on a UDP channel whose ForwardingListener decodes them with
 * its own codec. connect sends a hello carrying the local UDP port, a ready packet and a version
 * request, then blocks on this object's monitor. onMessage ends that wait when an id-2 answer
 * arrives while state is 0, after possibly switching to an extended session state. An id-0 reply
 * supplies the server's UDP port and starts the pinger. Messages after that go to the public
 * listener, and channel open/close events go to callback unless the client closed itself.
 */
package lorviDex.client;

import lorviDex.ai.Lifecycle;
import lorviDex.listeners.ClientListener;
import lorviDex.session.ExtendedSessionState;
import lorviDex.session.SessionState;
import lorviDex.messages.HelloPacket;
import lorviDex.messages.MarkerPacket;
import lorviDex.messages.Message;
import lorviDex.messages.OutgoingPacket;
import lorviDex.messages.ReadyPacket;
import lorviDex.messages.SendEvent;
import lorviDex.messages.ServerInfo;
import lorviDex.messages.VersionRequest;
import lorviDex.framing.DataSource;
import lorviDex.framing.MessageHandler;
import lorviDex.framing.PacketCodec;
import lorviDex.transport.NetException;
import lorviDex.transport.PacketHandler;
import lorviDex.transport.TcpChannel;
import lorviDex.transport.UdpChannel;

import java.net.InetAddress;

/**
 * Client connection: handshake and messages over TCP, data messages over a UDP channel.
 */
public final class NetworkClient implements ClientListener, PacketHandler, DataSource, MessageHandler {
    private final UdpChannel udpChannel;
    public final TcpChannel tcpChannel;

    public ServerInfo serverInfo;
    /**
     * Started once the server's UDP port is known; ForwardingListener updates its lastResponse
     * when a type-5 datagram arrives.
     */
    final PingSender pinger;

    public Lifecycle<NetworkClient> callback;

    public MessageHandler listener;

    private SessionState protocol;
    private final PacketCodec decoder;

    private boolean closed = false;

    public boolean fastHandshake = true;

    private volatile int state = 0; //0: handshake pending, 1: handshake done

    public NetworkClient() {
        protocol = new SessionState();
        decoder = new PacketCodec(protocol);

        udpChannel = new UdpChannel(1500);
        // The UDP codec gets the client itself as its message source, so it creates messages
        // through createMessage and follows a later switch of protocol.
        udpChannel.setReceiver(new ForwardingListener(this, this));
        udpChannel.bufferSize = 1450;

        tcpChannel = new TcpChannel(51326);
        tcpChannel.setReceiver(this);

        pinger = new PingSender(udpChannel, this);

        // Bytes received over TCP reach onPacket, pass through this decoder and come back as
        // onMessage, onSendEvent or onDatagramMessage calls.
        decoder.handler = this;
    }

    @Override
    public Message createMessage(byte key) {
        return protocol.createMessage(key);
    }

    /**
     * Connects, sends the handshake and blocks for up to 7 seconds until the server answers it.
     *
     * @throws NetException if the handshake is not completed in time or the wait is interrupted
     */
    public final void connect(InetAddress address) throws NetException {
        // Cleared so channel open and close events reach callback again after an earlier
        // disconnect.
        closed = false;

        udpChannel.setTarget(address);
        udpChannel.open();

        tcpChannel.connect(address);
        int dataPort = udpChannel.getLocalPort();

        final HelloPacket hello = new HelloPacket();
        // The hello carries the port the UDP channel is bound to locally.
        hello.port = dataPort;
        sendPacket(hello);
        // state returns to 0 before the version request goes out; onMessage treats id 2 as the
        // handshake answer only while state is 0.
        state = 0;

        sendPacket(new ReadyPacket());

        VersionRequest vreq = new VersionRequest();
        vreq.mode = fastHandshake ? 2 : 1;
        sendPacket(vreq);

        try {
            // clear a pending interrupt before waiting
            Thread.interrupted();

            synchronized (this) {
                // onMessage sets state under this same monitor, so an answer that came before the
                // lock was taken skips the wait and no notify is missed.
                if (state == 1)
                    return;

                // On timeout, or when disconnect() wakes it, wait returns normally with state
                // still 0, and connect then disconnects and throws.
                wait(7000);
            }
            if (state != 1) {
                disconnect();
                throw new NetException("Timeout occurred at handshake");
            }
        } catch (InterruptedException ex) {
            disconnect();
            throw new NetException("Timeout occurred at handshake");
        }
    }

    /**
     * Wakes a connect() blocked on the handshake, which then finds state 0, disconnects and
     * throws; closed is set before the channels shut down, so onOpened and onClosed calls after
     * this point skip the callback.
     */
    public final void disconnect() {
        synchronized (this) {
            notifyAll();
        }

        closed = true;

        pinger.stop();
        udpChannel.close();
        tcpChannel.disconnect();
    }

    @Override
    public void onSendEvent(SendEvent event) {
        // Copied to a local so a concurrent reassignment of the public field cannot become a null
        // call between the check and the call.
        MessageHandler l = listener;
        if (l != null)
            l.onSendEvent(event);
    }

    @Override
    public void onMessage(Message msg) {
        final byte id = msg.getId();

        if (id == 0) { //received UDP port
            HelloPacket hello = (HelloPacket) msg;
            // Pings start only once the remote UDP port is set.
            udpChannel.setRemotePort(hello.port);
            pinger.start();
        } else if (state == 0 && id == 2) { //handshake OK
            serverInfo = (ServerInfo) msg;
            // For example, 1.5 and 2.4 switch to the extended state, while 0.9 and 1.4 do not.
            if (serverInfo.major > 1 || (serverInfo.major == 1 && serverInfo.minor >= 5)) {
                // Both are switched: createMessage reads protocol, and the TCP decoder receives
                // the extended state through its own field.
                protocol = new ExtendedSessionState();
                decoder.extendedState = (ExtendedSessionState) protocol;
            }

            synchronized (this) {
                state = 1;
                notifyAll();
            }
        } else {
            MessageHandler l = listener;
            if (l != null)
                l.onMessage(msg);

            if (msg.header.type != 4 && msg instanceof MarkerPacket) {
            }
        }
    }

    @Override
    public void onDatagramMessage(Message msg) {
        MessageHandler l = listener;
        if (l != null)
            l.onDatagramMessage(msg);
    }

    public void sendPacket(OutgoingPacket packet) {
        // Null packets are ignored; otherwise the bytes from getData() of the serialized buffer
        // are sent over TCP.
        if (packet == null)
            return;

        tcpChannel.send(packet.serialize().getData());
    }

    @Override
    public void onPacket(byte[] data, int receiveLength, InetAddress address, int port) {
        decoder.decode(data, 0, receiveLength);
    }

    @Override
    public void onOpened() {
        // Events after closed is set are dropped, so a teardown the client began itself neither
        // starts nor stops the callback.
        if (closed)
            return;

        Lifecycle<NetworkClient> c = callback;
        if (c != null)
            c.start();
    }

    @Override
    public void onClosed() {
        if (closed)
            return;

        Lifecycle<NetworkClient> c = callback;
        if (c != null)
            c.stop();
    }

    /**
     * Listener for UDP packets, to be added to UDP channel
     */
    static final class ForwardingListener implements PacketHandler, MessageHandler {
        private final NetworkClient owner;
        private final PacketCodec frameCodec;

        ForwardingListener(NetworkClient owner, DataSource protocol) {
            this.owner = owner;
            this.frameCodec = new PacketCodec(protocol);
            frameCodec.handler = this;
        }

        @Override
        public void onPacket(byte[] data, int receiveLength, InetAddress address, int port) {
            // A datagram whose content drives the decoder past the end of an array is dropped
            // instead of escaping from the UDP receiver.
            try {
                frameCodec.decode(data, 0, receiveLength);
            } catch (ArrayIndexOutOfBoundsException ignore) {
            }
        }

        @Override
        public void onMessage(Message msg) {
            // Type-5 datagrams only refresh pinger.lastResponse with the current nanoTime; all
            // others go on to the client's datagram listener.
            if (msg.header.type == 5) {
                owner.pinger.lastResponse = System.nanoTime();
            } else {
                owner.onDatagramMessage(msg);
            }
        }

        @Override
        public void onSendEvent(SendEvent event) {
            // dummy
        }

        @Override
        public void onDatagramMessage(Message msg) {
            // dummy
        }

        @Override
        public void onClosed() {
        }
    }
}
