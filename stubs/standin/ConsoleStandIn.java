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
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * Stand-in for a console of the families the app reaches through client.NetworkClient: TCP on
 * 127.0.0.1:51326 with frames laid out as messages.Message (0x7F, type, u32 length, payload), and
 * UDP on 127.0.0.1:51326 for the heartbeat and the search. The mode chosen at start says which
 * console it answers as (the server info of type 2) and how it carries values: the sq mode as
 * value messages (type 6: parameter, index, subindex), the qu mode as command messages (type 9:
 * kind, command, target). It keeps the values, the channel names and colours (type 7) and the
 * scene names (type 29) it is sent (the qu mode's command 15/8/index removes a scene) and tells the
 * app of each change to its scenes, sends them all after the server info and then a marker (type 4), and sends what is set on its own side (standard input) to the app. Handshake: the
 * app's hello (type 0, its UDP port) is answered with the stand-in's UDP port, its version request
 * (type 2) with the server info; a type-5 datagram is answered with one, "find" with the
 * console's name.
 * <p>
 * Standard input, one command a line: {@code set A B C VALUE} (a value with a '.' is a level, sent
 * in 1/256), {@code name GROUP CHANNEL TEXT}, {@code scene INDEX NAME}.
 */
public final class ConsoleStandIn {
    public static final int PORT = 51326;

    /** What the stand-in answers as: the name it gives a search, the server info's model and firmware. */
    public enum Mode {
        SQ("SQ-5", 1, 1, 5, 0, 6),
        QU("Qu16", 1, 1, 95, 0, 9);

        final String name;
        final int model, major, minor, patch;
        /** The type of the messages that carry values. */
        final int values;

        Mode(String name, int model, int major, int minor, int patch, int values) {
            this.name = name;
            this.model = model;
            this.major = major;
            this.minor = minor;
            this.patch = patch;
            this.values = values;
        }
    }

    private final Mode mode;
    /** The model id of the server info; the mode's unless set. */
    public int model;
    /** Values by "parameter/index/subIndex" or "kind/command/target", as the messages carry them. */
    private final Map<String, Integer> values = new LinkedHashMap<>();
    /** Names and colours by "group/channel". */
    private final Map<String, String> names = new LinkedHashMap<>();
    private final Map<String, Integer> colors = new LinkedHashMap<>();
    /** Scene names by index. */
    private final Map<Integer, String> scenes = new TreeMap<>();
    private ServerSocket server;
    private DatagramSocket udp;
    /** The open connections; values go to the last one. */
    private final List<Socket> clients = new ArrayList<>();
    private Socket client;
    public PrintStream log;

    public ConsoleStandIn(Mode mode) {
        this.mode = mode;
        this.model = mode.model;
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
        start(InetAddress.getLoopbackAddress());
    }

    /** Listens on the given address of this machine (127.0.0.0/8). */
    public void start(InetAddress local) throws IOException {
        server = new ServerSocket();
        server.setReuseAddress(true);
        server.bind(new InetSocketAddress(local, PORT));
        udp = new DatagramSocket(new InetSocketAddress(local, PORT));
        daemon("stand-in tcp", () -> {
            while (true) {
                Socket socket = server.accept();
                synchronized (this) {
                    clients.add(socket);
                    client = socket;
                }
                daemon("stand-in client", () -> serve(socket));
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
        for (Socket socket : clients) {
            socket.close();
        }
    }

    /** The value kept for parameter/index/subIndex (kind/command/target), null when none was set. */
    public synchronized Integer value(int parameter, int index, int subIndex) {
        return values.get(parameter + "/" + index + "/" + subIndex);
    }

    /** How many connections are open. */
    public synchronized int links() {
        return clients.size();
    }

    public synchronized String name(int group, int channel) {
        return names.get(group + "/" + channel);
    }

    public synchronized String scene(int index) {
        return scenes.get(index);
    }

    /** A change on the console's side (see the class comment), sent to the app. */
    public synchronized void command(String line) {
        String[] part = line.trim().split(" +");
        if (part[0].equals("set") && part.length == 5) {
            String key = Integer.parseInt(part[1]) + "/" + Integer.parseInt(part[2]) + "/" + Integer.parseInt(part[3]);
            values.put(key, part[4].contains(".") ? Math.round(Float.parseFloat(part[4]) * 256) : Integer.parseInt(part[4]));
            sendValue(key);
        } else if (part[0].equals("name") && part.length >= 4) {
            String channel = Integer.parseInt(part[1]) + "/" + Integer.parseInt(part[2]);
            names.put(channel, line.trim().split(" +", 4)[3]);
            sendName(channel);
        } else if (part[0].equals("scene") && part.length >= 3) {
            int index = Integer.parseInt(part[1]);
            scenes.put(index, line.trim().split(" +", 3)[2]);
            sendScene(index);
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
            synchronized (this) {
                clients.remove(socket);
            }
        }
    }

    private synchronized void onMessage(int type, ByteBuffer payload) {
        switch (type) {
        case 0:
            send(0, ByteBuffer.allocate(2).putShort((short) udp.getLocalPort()).array());
            break;
        case 2:
            send(2, ByteBuffer.allocate(5).put((byte) model).put((byte) mode.major)
                    .put((byte) mode.minor).putShort((short) mode.patch).array());
            values.keySet().forEach(this::sendValue);
            names.keySet().forEach(this::sendName);
            colors.keySet().forEach(this::sendColour);
            scenes.keySet().forEach(this::sendScene);
            send(4, new byte[0]);
            break;
        case 6:
            String key = payload.getInt() + "/" + payload.get() + "/" + payload.get();
            values.put(key, payload.getInt());
            logChange("set " + key + " " + values.get(key));
            break;
        case 9:
            key = payload.getInt() + "/" + payload.getInt() + "/" + payload.getInt();
            values.put(key, payload.getInt());
            logChange("set " + key + " " + values.get(key));
            // the scene command 15/8/index removes that scene: the app hears of the emptied slot
            if (key.startsWith("15/8/")) {
                scenes.remove(Integer.parseInt(key.substring(5)));
                send(29, ByteBuffer.allocate(6).putInt(Integer.parseInt(key.substring(5))).array());
            }
            break;
        case 29:
            int index = payload.getInt();
            boolean enabled = payload.get() != 0;
            byte[] scene = new byte[payload.get() & 0xFF];
            payload.get(scene);
            scenes.put(index, new String(scene, StandardCharsets.UTF_8));
            logChange("scene " + index + " " + scenes.get(index) + (enabled ? "" : " (disabled)"));
            sendScene(index);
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

    private void sendValue(String key) {
        String[] part = key.split("/");
        ByteBuffer payload = ByteBuffer.allocate(mode.values == 6 ? 10 : 16).putInt(Integer.parseInt(part[0]));
        if (mode.values == 6) {
            payload.put(Byte.parseByte(part[1])).put(Byte.parseByte(part[2]));
        } else {
            payload.putInt(Integer.parseInt(part[1])).putInt(Integer.parseInt(part[2]));
        }
        send(mode.values, payload.putInt(values.get(key)).array());
    }

    /** A channel update of group/channel: kind 0 with its name, kind 1 with its colour. */
    private ByteBuffer channelUpdate(int kind, String channel, int size) {
        String[] part = channel.split("/");
        return ByteBuffer.allocate(4 + size).put((byte) kind).put(Byte.parseByte(part[0])).putShort(Short.parseShort(part[1]));
    }

    private void sendName(String channel) {
        byte[] name = names.get(channel).getBytes(StandardCharsets.UTF_8);
        send(7, channelUpdate(0, channel, 1 + name.length).put((byte) name.length).put(name).array());
    }

    private void sendColour(String channel) {
        send(7, channelUpdate(1, channel, 4).putInt(colors.get(channel)).array());
    }

    private void sendScene(int index) {
        byte[] name = scenes.get(index).getBytes(StandardCharsets.UTF_8);
        send(29, ByteBuffer.allocate(6 + name.length).putInt(index).put((byte) 1).put((byte) name.length).put(name).array());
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
