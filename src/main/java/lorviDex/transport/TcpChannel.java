/*
 * Wraps one TCP socket: a receive thread reads raw chunks into the receiver, while outgoing
 * messages are queued and written by a QueueWorker that calls accept. A socket comes either from
 * connect, which dials the constructor's port with an 8-second timeout, or from the wrapping
 * constructor. Teardown runs once per connection through disconnect, guarded by the connected flag
 * under the instance lock.
 */
package lorviDex.transport;

import lorviDex.buffer.QueueWorker;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.SocketException;

public final class TcpChannel extends NetChannel implements QueueWorker.Handler<byte[]> {
    private InetAddress remoteAddress;
    private volatile boolean connected = false;
    private final QueueWorker<byte[]> sender;
    private Socket socket;

    private InputStream input;
    private OutputStream output;
    private TcpReceiveLoop reader;

    private String threadName;

    private int readBufferSize;
    private final int port;
    private Thread readThread;

    public TcpChannel (int remotePort) {
        super();
        sender = new QueueWorker<>(this, "TcpNetSend");
        threadName = "TcpIo";
        readBufferSize = 100;

        this.port = remotePort;
        threadName += this;
    }

    public TcpChannel (Socket socket, PacketHandler receiver) throws IOException {
        // Port 0 is never used, because the socket is already connected.
        this(0);

        threadName += "Wrapper";
        setReceiver(receiver);
        attachSocket(socket);
    }

    public final void connect (InetAddress inetAddress) throws NetException {

        synchronized (this) {
            connected = true;
        }

        try {
            Socket socket = new Socket();
            socket.setTcpNoDelay(true);
            socket.connect(new InetSocketAddress(inetAddress, port), 8000);

            attachSocket(socket);
        } catch (IOException e) {
            throw new NetException(e.getMessage());
        }
    }

    public final void disconnect () {
        synchronized (this) {
            // The guard makes disconnect idempotent, since the reader, finish and callers can all
            // reach it.
            if (!connected) return;
            connected = false;

            if (readThread != null) {
                // stopping is set before the socket closes, so the read failure caused by closing
                // does not report onClosed a second time.
                reader.stopping = true;
                readThread.interrupt();
            }

            Socket s = this.socket;
            if (s != null) {
                try {
                    s.close();
                } catch (IOException e) {
                }
            }
        }
        // Outside the lock: the sender holds its queue while it calls finish, which takes it.
        sender.stop();
    }

    @Override
    public final void send (byte[] msg) {
        // A null message is dropped rather than queued.
        if (msg == null) return;

        sender.enqueue(msg);
    }

    public final InetAddress getRemoteAddress () {
        Socket s = this.socket;
        // Reads the socket's own address rather than the remoteAddress field.
        return s == null ? null : s.getInetAddress();
    }

    private void attachSocket (Socket socket) throws IOException {
        synchronized (this) {
            connected = true;
            this.socket = socket;
            remoteAddress = socket.getInetAddress();
            input = socket.getInputStream();
            output = socket.getOutputStream();

            reader = new TcpReceiveLoop();
            readThread = new Thread(reader, "TcpNetReceive");
            readThread.start();

            sender.start();
        }
    }

    private boolean writeBytes (byte[] packet) {
        try {
            output.write(packet);
            output.flush();
        } catch (IOException e) {
            // false is returned only for a closed socket or a SocketException; any other
            // IOException is swallowed and reported as success.
            if (socket.isClosed() || e instanceof SocketException) {
                return false;
            }
        }

        return true;
    }

    final class TcpReceiveLoop implements Runnable {
        volatile boolean stopping;

        @Override
        public final void run () {
            byte[] inBuf = new byte[readBufferSize];

            while (!socket.isClosed()) {
                try {
                    // Reads up to readBufferSize bytes, 100, with no framing, so one message may
                    // arrive split across several onPacket calls.
                    int len = input.read(inBuf);

                    if (len == -1) {
                        // closed
                        receiver.onClosed();
                        disconnect();
                        break;
                    }

                    // inBuf is reused on the next read, so the receiver must copy what it keeps
                    // before returning; TCP passes no address or port.
                    receiver.onPacket(inBuf, len, null, 0);
                } catch (IOException e) {
                    if (!stopping) {
                        receiver.onClosed();
                        disconnect();
                    }
                    break;
                }
            }
        }
    }

    @Override
    public final void transmit (byte[] msg) {
        // not applicable here
    }

    @Override
    public final boolean accept (byte[] msg) {
        return writeBytes(msg);
    }

    @Override
    public final void finish () {
        synchronized (this) {
            // Only a still-connected channel reports closure, so a finish after disconnect is
            // silent.
            if (!connected) return;
        }

        receiver.onClosed();
        disconnect();
    }
}
