package standin;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.PrintStream;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for a console of the families the app reaches through client.NetworkClient: TCP on
 * 127.0.0.1:51326 with frames laid out as messages.Message (0x7F, type, u32 length, payload), and
 * UDP on 127.0.0.1:51326 for the heartbeat and the search. The mode chosen at start says which
 * console it answers as (the server info of type 2); it keeps the value messages (type 6) and the
 * channel names and colours (type 7) it is sent, and sends a value set on its own side (standard
 * input) to the app. Handshake: the app's hello (type 0, its UDP port) is answered with the
 * stand-in's UDP port, its version request (type 2) with the server info; a type-5 datagram is
 * answered with one, "find" with the console's name.
 * <p>
 * Standard input, one command a line: {@code set PARAMETER INDEX SUBINDEX VALUE}.
 */
public final class ConsoleStandIn {
    public static final int PORT = 51326;

    /** What the stand-in answers as: the name it gives a search, the server info's model and firmware. */
    public enum Mode {
        SQ("SQ-5", 1, 1, 5, 0);

        final String name;
        final int model, major, minor, patch;

        Mode(String name, int model, int major, int minor, int patch) {
            this.name = name;
            this.model = model;
            this.major = major;
            this.minor = minor;
            this.patch = patch;
        }
    }

    private final Mode mode;
    /** Values by "parameter/index/subIndex", as the value messages carry them. */
    private final Map<String, Integer> values = new HashMap<>();
    /** Names and colours by "group/channel". */
    private final Map<String, String> names = new HashMap<>();
    private final Map<String, Integer> colors = new HashMap<>();
    private ServerSocket server;
    private DatagramSocket udp;
    private Socket client;
    public PrintStream log;

    public ConsoleStandIn(Mode mode) {
        this.mode = mode;
    }

    public static void main(String[] args) throws IOException {
        ConsoleStandIn console = new ConsoleStandIn(Mode.valueOf(args.length > 0 ? args[0].toUpperCase() : "SQ"));
        console.log = System.out;
        console.start();
        System.out.println(console.mode + " console stand-in on 127.0.0.1:" + PORT);
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line; (line = in.readLine()) != null; ) {
            console.command(line);
        }
        console.stop();
    }

    public void start() throws IOException {
        InetAddress local = InetAddress.getLoopbackAddress();
        server = new ServerSocket();
        server.setReuseAddress(true);
        server.bind(new InetSocketAddress(local, PORT));
        udp = new DatagramSocket(new InetSocketAddress(local, PORT));
        daemon("stand-in tcp", () -> {
            while (true) {
                Socket socket = server.accept();
                synchronized (this) {
                    client = socket;
                }
                serve(socket);
            }
        });
        daemon("stand-in udp", () -> {
            byte[] buffer = new byte[1500];
            while (true) {
                DatagramPacket datagram = new DatagramPacket(buffer, buffer.length);
                udp.receive(datagram);
                onDatagram(datagram);
            }
        });
    }

    public synchronized void stop() throws IOException {
        server.close();
        udp.close();
        if (client != null) {
            client.close();
        }
    }

    /** The value kept for parameter/index/subIndex, null when none was set. */
    public synchronized Integer value(int parameter, int index, int subIndex) {
        return values.get(parameter + "/" + index + "/" + subIndex);
    }

    public synchronized String name(int group, int channel) {
        return names.get(group + "/" + channel);
    }

    /** A change on the console's side (see the class comment), sent to the app. */
    public synchronized void command(String line) {
        String[] part = line.trim().split(" +");
        if (part[0].equals("set") && part.length == 5) {
            int parameter = Integer.parseInt(part[1]);
            int value = Integer.parseInt(part[4]);
            values.put(parameter + "/" + part[2] + "/" + part[3], value);
            send(6, ByteBuffer.allocate(10).putInt(parameter).put(Byte.parseByte(part[2]))
                    .put(Byte.parseByte(part[3])).putInt(value).array());
        } else if (log != null) {
            log.println("unknown command: " + line);
        }
    }

    private void serve(Socket socket) throws IOException {
        DataInputStream in = new DataInputStream(new BufferedInputStream(socket.getInputStream()));
        try {
            while (true) {
                if (in.readByte() != 0x7F) {
                    continue;
                }
                int type = in.readByte();
                byte[] payload = new byte[in.readInt()];
                in.readFully(payload);
                onMessage(type, ByteBuffer.wrap(payload));
            }
        } catch (IOException closed) {
            socket.close();
        }
    }

    private synchronized void onMessage(int type, ByteBuffer payload) {
        switch (type) {
        case 0:
            send(0, ByteBuffer.allocate(2).putShort((short) udp.getLocalPort()).array());
            break;
        case 2:
            send(2, ByteBuffer.allocate(5).put((byte) mode.model).put((byte) mode.major)
                    .put((byte) mode.minor).putShort((short) mode.patch).array());
            break;
        case 6:
            String key = payload.getInt() + "/" + payload.get() + "/" + payload.get();
            values.put(key, payload.getInt());
            logChange("set " + key + " " + values.get(key));
            break;
        case 7:
            int kind = payload.get();
            String channel = payload.get() + "/" + payload.getShort();
            if (kind == 0) {
                byte[] name = new byte[payload.get() & 0xFF];
                payload.get(name);
                names.put(channel, new String(name, StandardCharsets.UTF_8));
                logChange("name " + channel + " " + names.get(channel));
            } else {
                colors.put(channel, payload.getInt());
                logChange("colour " + channel + " " + colors.get(channel));
            }
            break;
        }
    }

    private void onDatagram(DatagramPacket datagram) throws IOException {
        byte[] answer;
        if (datagram.getLength() > 1 && datagram.getData()[0] == 0x7F && datagram.getData()[1] == 5) {
            answer = new byte[] {0x7F, 5, 0, 0, 0, 0};
        } else if ("find".equals(new String(datagram.getData(), 0, datagram.getLength(), StandardCharsets.US_ASCII))) {
            answer = mode.name.getBytes(StandardCharsets.UTF_8);
        } else {
            return;
        }
        udp.send(new DatagramPacket(answer, answer.length, datagram.getSocketAddress()));
    }

    private void send(int type, byte[] payload) {
        ByteBuffer frame = ByteBuffer.allocate(6 + payload.length);
        frame.put((byte) 0x7F).put((byte) type).putInt(payload.length).put(payload);
        try {
            if (client != null) {
                OutputStream out = client.getOutputStream();
                out.write(frame.array());
                out.flush();
            }
        } catch (IOException gone) {
            client = null;
        }
    }

    private void logChange(String change) {
        if (log != null) {
            log.println("app: " + change);
        }
    }

    private interface Loop {
        void run() throws IOException;
    }

    private static void daemon(String name, Loop loop) {
        Thread thread = new Thread(() -> {
            try {
                loop.run();
            } catch (IOException closed) {
                // stopped
            }
        }, name);
        thread.setDaemon(true);
        thread.start();
    }
}
