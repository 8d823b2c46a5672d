package lorviDex.androidcontroller;

import android.content.Context;
import android.media.midi.MidiDevice;
import android.media.midi.MidiDeviceInfo;
import android.media.midi.MidiInputPort;
import android.media.midi.MidiManager;
import android.media.midi.MidiOutputPort;
import android.media.midi.MidiReceiver;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import lorviDex.midi.PortListener;
import lorviDex.midi.PortSource;
import lorviDex.mididevice.MidiInput;
import lorviDex.mididevice.MidiOutput;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The ports of the devices known to the system MIDI service. A device's output ports are inputs
 * of the app and its input ports are the app's outputs. Devices are opened when one of their
 * ports is opened and closed when the source stops.
 */
final class SystemMidiPorts implements PortSource {
    private final MidiManager manager;
    private final PortListener listener;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<MidiInput> inputs = new CopyOnWriteArrayList<>();
    private final List<MidiOutput> outputs = new CopyOnWriteArrayList<>();
    private final Map<Integer, OpenDevice> devices = new HashMap<>();
    private boolean started;

    private final MidiManager.DeviceCallback callback = new MidiManager.DeviceCallback() {
        @Override
        public void onDeviceAdded(MidiDeviceInfo info) {
            addDevice(info);
        }

        @Override
        public void onDeviceRemoved(MidiDeviceInfo info) {
            removeDevice(info);
        }
    };

    SystemMidiPorts(Context context, PortListener listener) {
        this.manager = (MidiManager) context.getSystemService(Context.MIDI_SERVICE);
        this.listener = listener;
    }

    @Override
    public Collection<MidiInput> getInputPorts() {
        return new ArrayList<>(inputs);
    }

    @Override
    public Collection<MidiOutput> getOutputPorts() {
        return new ArrayList<>(outputs);
    }

    @SuppressWarnings("deprecation")
    @Override
    public synchronized void start() {
        if (started || manager == null) {
            return;
        }
        started = true;
        for (MidiDeviceInfo info : manager.getDevices()) {
            addDevice(info);
        }
        manager.registerDeviceCallback(callback, handler);
    }

    @Override
    public synchronized void stop() {
        if (!started) {
            return;
        }
        started = false;
        manager.unregisterDeviceCallback(callback);
        for (OpenDevice device : new ArrayList<>(devices.values())) {
            device.close();
        }
        devices.clear();
        for (MidiInput input : inputs) {
            listener.onInputRemoved(input);
        }
        for (MidiOutput output : outputs) {
            listener.onOutputRemoved(output);
        }
        inputs.clear();
        outputs.clear();
    }

    private synchronized void addDevice(MidiDeviceInfo info) {
        if (!started || devices.containsKey(info.getId())) {
            return;
        }
        OpenDevice device = new OpenDevice(info);
        devices.put(info.getId(), device);
        for (MidiDeviceInfo.PortInfo port : info.getPorts()) {
            if (port.getType() == MidiDeviceInfo.PortInfo.TYPE_OUTPUT) {
                DeviceInput input = new DeviceInput(device, port);
                device.inputs.add(input);
                inputs.add(input);
                listener.onInputAdded(input);
            } else {
                DeviceOutput output = new DeviceOutput(device, port);
                device.outputs.add(output);
                outputs.add(output);
                listener.onOutputAdded(output);
            }
        }
    }

    private synchronized void removeDevice(MidiDeviceInfo info) {
        OpenDevice device = devices.remove(info.getId());
        if (device == null) {
            return;
        }
        for (DeviceInput input : device.inputs) {
            inputs.remove(input);
            listener.onInputRemoved(input);
        }
        for (DeviceOutput output : device.outputs) {
            outputs.remove(output);
            listener.onOutputRemoved(output);
        }
        device.close();
    }

    /**
     * Stored id of a port: the device's serial number (or name when it has none), the port's
     * direction and number; name: device name and port name.
     */
    private static String portId(MidiDeviceInfo info, MidiDeviceInfo.PortInfo port) {
        Bundle p = info.getProperties();
        String serial = p.getString(MidiDeviceInfo.PROPERTY_SERIAL_NUMBER);
        if (serial == null || serial.isEmpty()) {
            serial = deviceName(info);
        }
        return serial + (port.getType() == MidiDeviceInfo.PortInfo.TYPE_OUTPUT ? ":in" : ":out") + port.getPortNumber();
    }

    private static String deviceName(MidiDeviceInfo info) {
        Bundle p = info.getProperties();
        String name = p.getString(MidiDeviceInfo.PROPERTY_NAME);
        if (name == null || name.isEmpty()) {
            name = p.getString(MidiDeviceInfo.PROPERTY_PRODUCT);
        }
        return name == null ? "MIDI device " + info.getId() : name;
    }

    private static String portName(MidiDeviceInfo info, MidiDeviceInfo.PortInfo port) {
        String name = port.getName();
        if (name == null || name.isEmpty()) {
            name = String.valueOf(port.getPortNumber() + 1);
        }
        return deviceName(info) + " " + name;
    }

    /**
     * A device and its ports; the device is opened once, on the first port that needs it.
     */
    private final class OpenDevice {
        final MidiDeviceInfo info;
        final List<DeviceInput> inputs = new ArrayList<>();
        final List<DeviceOutput> outputs = new ArrayList<>();
        final List<Runnable> pending = new ArrayList<>();
        MidiDevice device;
        boolean opening;
        boolean closed;

        OpenDevice(MidiDeviceInfo info) {
            this.info = info;
        }

        /**
         * Runs the action once the device is open.
         */
        synchronized void whenOpen(Runnable action) {
            if (closed) {
                return;
            }
            if (device != null) {
                action.run();
                return;
            }
            pending.add(action);
            if (!opening) {
                opening = true;
                manager.openDevice(info, this::onOpened, handler);
            }
        }

        private synchronized void onOpened(MidiDevice opened) {
            opening = false;
            if (opened == null) {
                pending.clear();
                return;
            }
            if (closed) {
                closeQuietly(opened);
                return;
            }
            device = opened;
            for (Runnable action : pending) {
                action.run();
            }
            pending.clear();
        }

        synchronized void close() {
            closed = true;
            pending.clear();
            for (DeviceInput input : inputs) {
                input.close();
            }
            for (DeviceOutput output : outputs) {
                output.close();
            }
            if (device != null) {
                closeQuietly(device);
                device = null;
            }
        }
    }

    private static void closeQuietly(java.io.Closeable c) {
        try {
            c.close();
        } catch (IOException ignored) {
        }
    }

    /**
     * A device output port, read by the app.
     */
    private final class DeviceInput extends MidiInput {
        private final OpenDevice owner;
        private final int number;
        private MidiOutputPort port;

        DeviceInput(OpenDevice owner, MidiDeviceInfo.PortInfo info) {
            super(portId(owner.info, info), portName(owner.info, info));
            this.owner = owner;
            this.number = info.getPortNumber();
        }

        @Override
        public void open(Receiver receiver) {
            owner.whenOpen(() -> {
                synchronized (this) {
                    if (port != null) {
                        return;
                    }
                    port = owner.device.openOutputPort(number);
                    if (port != null) {
                        port.connect(new FramingReceiver(receiver));
                    }
                }
            });
        }

        @Override
        public synchronized void close() {
            if (port != null) {
                closeQuietly(port);
                port = null;
            }
        }
    }

    /**
     * A device input port, written by the app.
     */
    private final class DeviceOutput extends MidiOutput {
        private final OpenDevice owner;
        private final int number;
        private volatile MidiInputPort port;

        DeviceOutput(OpenDevice owner, MidiDeviceInfo.PortInfo info) {
            super(portId(owner.info, info), portName(owner.info, info));
            this.owner = owner;
            this.number = info.getPortNumber();
        }

        @Override
        public void open() {
            owner.whenOpen(() -> {
                synchronized (this) {
                    if (port == null) {
                        port = owner.device.openInputPort(number);
                    }
                }
            });
        }

        /**
         * Messages sent before the port is open are dropped.
         */
        @Override
        public void send(byte[] message) {
            MidiInputPort p = port;
            if (p == null) {
                return;
            }
            try {
                p.send(message, 0, message.length);
            } catch (IOException e) {
                System.err.println("MIDI send failed on " + name + ": " + e);
            }
        }

        @Override
        public synchronized void close() {
            if (port != null) {
                closeQuietly(port);
                port = null;
            }
        }
    }

    /**
     * Splits the byte stream of a port into complete messages (running status, system exclusive
     * and real-time bytes included) and hands each one on.
     */
    static final class FramingReceiver extends MidiReceiver {
        private final MidiInput.Receiver target;
        private final byte[] buffer = new byte[3];
        private int count;
        private int needed;
        private int runningStatus;
        private java.io.ByteArrayOutputStream sysex;

        FramingReceiver(MidiInput.Receiver target) {
            this.target = target;
        }

        @Override
        public void onSend(byte[] data, int offset, int length, long timestamp) {
            for (int i = offset; i < offset + length; i++) {
                feed(data[i] & 0xFF);
            }
        }

        private void feed(int b) {
            if (b >= 0xF8) {
                // Real-time bytes stand alone, even inside other messages.
                target.onMessage(new byte[] {(byte) b});
                return;
            }
            if (sysex != null) {
                if (b < 0x80 || b == 0xF7) {
                    sysex.write(b);
                    if (b == 0xF7) {
                        target.onMessage(sysex.toByteArray());
                        sysex = null;
                    }
                    return;
                }
                // Any other status byte ends an unterminated system exclusive message.
                sysex = null;
            }
            if (b >= 0x80) {
                if (b == 0xF0) {
                    sysex = new java.io.ByteArrayOutputStream();
                    sysex.write(b);
                    runningStatus = 0;
                    return;
                }
                count = 0;
                buffer[count++] = (byte) b;
                needed = length(b);
                runningStatus = b < 0xF0 ? b : 0;
                if (needed == 1) {
                    emit();
                }
                return;
            }
            if (count == 0) {
                if (runningStatus == 0) {
                    return;
                }
                buffer[count++] = (byte) runningStatus;
                needed = length(runningStatus);
            }
            buffer[count++] = (byte) b;
            if (count >= needed) {
                emit();
            }
        }

        private void emit() {
            byte[] message = new byte[count];
            System.arraycopy(buffer, 0, message, 0, count);
            count = 0;
            target.onMessage(message);
        }

        private static int length(int status) {
            switch (status & 0xF0) {
                case 0xC0:
                case 0xD0:
                    return 2;
                case 0xF0:
                    switch (status) {
                        case 0xF1:
                        case 0xF3:
                            return 2;
                        case 0xF2:
                            return 3;
                        default:
                            return 1;
                    }
                default:
                    return 3;
            }
        }
    }
}
