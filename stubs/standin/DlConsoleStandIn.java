package standin;

import lorviDex.showfile.Header;
import lorviDex.showfile.Packet;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.PrintStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * Stand-in for a console of the dl family (delay.DelayPlugin) as the app's devicelink and
 * showfile code speak to one: TCP on 127.0.0.1:50001, frames laid out as showfile.Header and
 * Packet (no mDNS). It keeps the values, /cfg/ values, channel names and snapshots it is sent or
 * given on standard input, and answers from them: the handshake (model, firmware), the sync
 * (names, config and values, then the show zip, one file per snapshot), changes both ways and the
 * snapshot commands (recall, store, name, remove).
 * <p>
 * Standard input, one command a line: {@code set INDEX VALUE} (a value with a '.' is a float),
 * {@code cfg INDEX VALUE}, {@code name INDEX TEXT}, {@code store NAME}, {@code recall INDEX},
 * {@code remove INDEX}. Each is sent to the app as the console's own change.
 */
public final class DlConsoleStandIn {
    public static final int PORT = 50001;
    /**
     * The console's parameter space: the sync sends this many values and /cfg/ values from index 0
     * (the model keys values up to 5207 and /cfg/ up to 84; the app counts the values it gets).
     */
    private static final int VALUES = 8192, CONFIG = 128;
    private static final int VALUE = 0x500, CONFIG_VALUE = 0x200, CHANGED = 0x10000;

    private static final class Snapshot {
        String name;
        Map<Integer, Integer> values;

        Snapshot(String name, Map<Integer, Integer> values) {
            this.name = name;
            this.values = new HashMap<>(values);
        }
    }

    /** The model code (10 or 11) and the firmware, major in the second byte, minor in the first. */
    private final int model;
    private final int firmware;
    private final String title;
    private final Map<Integer, Integer> values = new HashMap<>();
    private final Map<Integer, Integer> config = new HashMap<>();
    private final Map<Integer, String> names = new TreeMap<>();
    private final List<Snapshot> snapshots = new ArrayList<>();
    private ServerSocket server;
    private Socket client;
    public PrintStream log;

    public DlConsoleStandIn(int model, int firmware, String title) {
        this.model = model;
        this.firmware = firmware;
        this.title = title;
        snapshots.add(new Snapshot("Init", values));
    }

    public DlConsoleStandIn() {
        this(10, 0x0106, "Show");
    }

    public static void main(String[] args) throws IOException {
        DlConsoleStandIn console = new DlConsoleStandIn();
        console.log = System.out;
        console.start();
        System.out.println("dl console stand-in on 127.0.0.1:" + PORT);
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
        Thread accept = new Thread(() -> {
            try {
                while (true) {
                    Socket socket = server.accept();
                    synchronized (this) {
                        client = socket;
                    }
                    serve(socket);
                }
            } catch (IOException closed) {
                // stopped
            }
        }, "dl stand-in");
        accept.setDaemon(true);
        accept.start();
    }

    public synchronized void stop() throws IOException {
        server.close();
        if (client != null) {
            client.close();
        }
    }

    /** The word kept at index, null when none was set. */
    public synchronized Integer value(int index) {
        return values.get(index);
    }

    public synchronized String name(int index) {
        return names.get(index);
    }

    /** A change on the console's side (see the class comment), sent to the app. */
    public synchronized void command(String line) {
        String[] part = line.trim().split(" ", 3);
        switch (part[0]) {
        case "set":
            values.put(Integer.parseInt(part[1]), word(part[2]));
            send(19, words(Integer.parseInt(part[1]), CHANGED | VALUE, word(part[2])));
            break;
        case "cfg":
            config.put(Integer.parseInt(part[1]), word(part[2]));
            send(19, words(Integer.parseInt(part[1]), CHANGED | CONFIG_VALUE, word(part[2])));
            break;
        case "name":
            String name = part.length > 2 ? part[2] : "";
            names.put(Integer.parseInt(part[1]), name);
            sendName(Integer.parseInt(part[1]), name);
            break;
        case "store":
            snapshots.add(new Snapshot(line.trim().substring(5).trim(), values));
            send(7, words(2, snapshots.size() - 1));
            send(7, concat(words(5, snapshots.size() - 1, now()), text(snapshots.get(snapshots.size() - 1).name)));
            break;
        case "recall":
            recall(Integer.parseInt(part[1]));
            send(7, words(1, Integer.parseInt(part[1])));
            sync();
            break;
        case "remove":
            snapshots.remove(Integer.parseInt(part[1]));
            send(7, words(3, Integer.parseInt(part[1])));
            break;
        default:
            if (log != null) {
                log.println("unknown command: " + line);
            }
        }
    }

    private void serve(Socket socket) throws IOException {
        DataInputStream in = new DataInputStream(new BufferedInputStream(socket.getInputStream()));
        try {
            while (true) {
                if (in.readByte() != Header.START) {
                    continue;
                }
                Header head = new Header();
                head.version = in.readByte();
                int words = in.readUnsignedShort();
                head.kind = in.readByte();
                head.tag = in.readByte();
                in.readUnsignedShort();
                byte[] payload = new byte[words * 4];
                if (words > 0) {
                    in.readFully(payload);
                    in.readInt();
                }
                onFrame(head, ByteBuffer.wrap(payload));
            }
        } catch (IOException closed) {
            socket.close();
        }
    }

    private synchronized void onFrame(Header head, ByteBuffer payload) {
        if (head.isKindOne()) {
            return;
        }
        switch (head.tag) {
        case 3:
            send(3, 1, words(model));
            return;
        case 4:
            send(4, 1, words(firmware));
            return;
        case 12:
            send(12, 1, show());
            return;
        }
        Header answer = new Header();
        answer.version = head.version;
        answer.kind = 1;
        answer.tag = head.tag;
        write(answer.toBuffer().getData());
        switch (head.tag) {
        case 0:
            sync();
            break;
        case 19:
            int index = payload.getInt(0);
            boolean cfg = (payload.getInt(4) & 0xFFFF) == CONFIG_VALUE;
            (cfg ? config : values).put(index, payload.getInt(8));
            logChange(cfg ? "cfg " : "set ", index, Integer.toString(payload.getInt(8)));
            break;
        case 24:
            String name = string(payload, 8);
            names.put(payload.getInt(0), name);
            logChange("name ", payload.getInt(0), name);
            break;
        case 7:
            snapshotCommand(payload);
            break;
        }
    }

    /** Tag 7 from the app: none at the end of the first sync, else a command and its snapshot. */
    private void snapshotCommand(ByteBuffer payload) {
        if (payload.limit() == 0) {
            send(6, words(3, 1));
            return;
        }
        int index = payload.getInt(4);
        switch (payload.getInt(0)) {
        case 1:
            recall(index);
            break;
        case 2:
            if (index >= snapshots.size()) {
                snapshots.add(new Snapshot("", values));
                index = snapshots.size() - 1;
            } else {
                snapshots.get(index).values = new HashMap<>(values);
            }
            send(7, words(2, index));
            break;
        case 3:
            if (index > 0 && index < snapshots.size()) {
                snapshots.remove(index);
                send(7, words(3, index));
            }
            break;
        case 5:
            if (index >= 0 && index < snapshots.size()) {
                snapshots.get(index).name = string(payload, 12);
                send(7, payload.array());
            }
            break;
        }
    }

    private void recall(int index) {
        values.clear();
        values.putAll(snapshots.get(index).values);
        config.put(8, index);
        logChange("recall ", index, snapshots.get(index).name);
    }

    /** The console's state as the sync wants it: names, then config and values from index 0. */
    private void sync() {
        for (Map.Entry<Integer, String> name : names.entrySet()) {
            sendName(name.getKey(), name.getValue());
        }
        send(19, block(CONFIG_VALUE, config, CONFIG));
        send(19, block(VALUE, values, VALUES));
    }

    private static byte[] block(int kind, Map<Integer, Integer> kept, int count) {
        ByteBuffer out = ByteBuffer.allocate(8 + 4 * count);
        out.putInt(0).putInt(kind);
        for (int i = 0; i < count; i++) {
            out.putInt(kept.getOrDefault(i, 0));
        }
        return out.array();
    }

    /** The show zip: a folder named after the show, one file per snapshot after Init. */
    private byte[] show() {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            zip.putNextEntry(new ZipEntry(title + "/"));
            for (Snapshot snapshot : snapshots.subList(1, snapshots.size())) {
                zip.putNextEntry(new ZipEntry(title + "/" + snapshot.name + ".snp"));
                for (Map.Entry<Integer, Integer> value : snapshot.values.entrySet()) {
                    zip.write(words(value.getKey(), value.getValue()));
                }
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return bytes.toByteArray();
    }

    private void sendName(int index, String name) {
        send(24, concat(words(index, 1 << 16), text(name)));
    }

    private void send(int tag, byte[] payload) {
        send(tag, 0, payload);
    }

    private void send(int tag, int kind, byte[] payload) {
        Packet packet = Packet.withType((byte) tag);
        packet.header.kind = (byte) kind;
        packet.payload = payload;
        write(packet.build().getData());
    }

    private void write(byte[] frame) {
        try {
            if (client != null) {
                OutputStream out = client.getOutputStream();
                out.write(frame);
                out.flush();
            }
        } catch (IOException gone) {
            client = null;
        }
    }

    private void logChange(String kind, int index, String value) {
        if (log != null) {
            log.println("app: " + kind + index + " " + value);
        }
    }

    private static int word(String value) {
        return value.contains(".") ? Float.floatToIntBits(Float.parseFloat(value)) : Integer.parseInt(value);
    }

    private static int now() {
        return (int) (System.currentTimeMillis() / 1000L);
    }

    private static byte[] words(int... words) {
        ByteBuffer out = ByteBuffer.allocate(4 * words.length);
        for (int word : words) {
            out.putInt(word);
        }
        return out.array();
    }

    /** UTF-8 with a terminating zero, padded to whole words, as Packet.encodeString gives it. */
    private static byte[] text(String text) {
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        return Arrays.copyOf(bytes, (bytes.length + 4) & ~3);
    }

    private static String string(ByteBuffer payload, int from) {
        byte[] data = payload.array();
        int end = from;
        while (end < data.length && data[end] != 0) {
            end++;
        }
        return new String(data, from, end - from, StandardCharsets.UTF_8);
    }

    private static byte[] concat(byte[] head, byte[] tail) {
        byte[] out = new byte[head.length + tail.length];
        System.arraycopy(head, 0, out, 0, head.length);
        System.arraycopy(tail, 0, out, head.length, tail.length);
        return out;
    }
}
