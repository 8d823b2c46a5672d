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

import lorviDex.midi.ControllerHost;
import lorviDex.midi.PortListener;
import lorviDex.midi.PortSource;
import lorviDex.mididevice.MidiInput;
import lorviDex.mididevice.MidiOutput;
import lorviDex.option.Option;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

/**
 * MIDI controllers on Android: the ports of the devices the system's MIDI service knows (USB and
 * others), reported as they come and go. MIDI support has two settings: off (0) and on (1).
 */
public final class AndroidControllerHost implements ControllerHost {
    private final Context context;
    private int mode;

    public AndroidControllerHost(Context context) {
        this.context = context;
    }

    @Override
    public List<PortSource> createControllers(PortListener listener) {
        final MidiManager manager = (MidiManager) context.getSystemService(Context.MIDI_SERVICE);
        if (mode == 0 || manager == null) {
            return Collections.emptyList();
        }
        final List<PortSource> sources = new ArrayList<>();
        sources.add(new SystemPorts(manager, listener));
        return sources;
    }

    /**
     * Takes the MIDI support setting.
     */
    @Override
    public void setBlockSize(int size) {
        this.mode = size;
    }

    @Override
    public Option[] getPortConfigs() {
        return new Option[]{new Option<>("Off", "Off", 0), new Option<>("On", "On", 1)};
    }

    /**
     * The ports of the system's MIDI devices.
     */
    static final class SystemPorts extends MidiManager.DeviceCallback implements PortSource {
        private final MidiManager manager;
        private final PortListener listener;
        private final Handler handler = new Handler(Looper.getMainLooper());
        private final List<Input> inputs = new ArrayList<>();
        private final List<Output> outputs = new ArrayList<>();

        SystemPorts(MidiManager manager, PortListener listener) {
            this.manager = manager;
            this.listener = listener;
            for (MidiDeviceInfo info : manager.getDevices()) {
                addPorts(info, false);
            }
        }

        @Override
        public synchronized Collection<MidiInput> getInputPorts() {
            return new ArrayList<>(inputs);
        }

        @Override
        public synchronized Collection<MidiOutput> getOutputPorts() {
            return new ArrayList<>(outputs);
        }

        @Override
        public void start() {
            manager.registerDeviceCallback(this, handler);
        }

        @Override
        public void stop() {
            manager.unregisterDeviceCallback(this);
        }

        @Override
        public void onDeviceAdded(MidiDeviceInfo info) {
            addPorts(info, true);
        }

        @Override
        public void onDeviceRemoved(MidiDeviceInfo info) {
            final List<Input> goneInputs = new ArrayList<>();
            final List<Output> goneOutputs = new ArrayList<>();
            synchronized (this) {
                for (Input input : inputs) {
                    if (input.info.getId() == info.getId()) {
                        goneInputs.add(input);
                    }
                }
                for (Output output : outputs) {
                    if (output.info.getId() == info.getId()) {
                        goneOutputs.add(output);
                    }
                }
                inputs.removeAll(goneInputs);
                outputs.removeAll(goneOutputs);
            }
            for (Input input : goneInputs) {
                listener.onInputRemoved(input);
            }
            for (Output output : goneOutputs) {
                listener.onOutputRemoved(output);
            }
        }

        /**
         * A device's output ports are what the app reads (inputs here), its input ports what the
         * app writes.
         */
        private void addPorts(MidiDeviceInfo info, boolean report) {
            final Bundle properties = info.getProperties();
            String serial = properties.getString(MidiDeviceInfo.PROPERTY_SERIAL_NUMBER);
            if (serial == null) {
                serial = String.valueOf(info.getId());
            }
            String name = properties.getString(MidiDeviceInfo.PROPERTY_NAME);
            if (name == null) {
                name = "MIDI " + info.getId();
            }
            final List<Input> newInputs = new ArrayList<>();
            final List<Output> newOutputs = new ArrayList<>();
            for (int i = 0; i < info.getOutputPortCount(); i++) {
                newInputs.add(new Input(manager, handler, info, i, serial + ":" + i, name + " " + (i + 1)));
            }
            for (int i = 0; i < info.getInputPortCount(); i++) {
                newOutputs.add(new Output(manager, handler, info, i, serial + ":" + i, name + " " + (i + 1)));
            }
            synchronized (this) {
                inputs.addAll(newInputs);
                outputs.addAll(newOutputs);
            }
            if (report) {
                for (Input input : newInputs) {
                    listener.onInputAdded(input);
                }
                for (Output output : newOutputs) {
                    listener.onOutputAdded(output);
                }
            }
        }
    }

    /**
     * A device's output port, read by the app. The stream it delivers is split into messages.
     */
    static final class Input extends MidiInput {
        final MidiDeviceInfo info;
        private final MidiManager manager;
        private final Handler handler;
        private final int port;
        private MidiDevice device;
        private MidiOutputPort outputPort;
        private int generation;

        Input(MidiManager manager, Handler handler, MidiDeviceInfo info, int port, String id, String name) {
            super(id, name);
            this.manager = manager;
            this.handler = handler;
            this.info = info;
            this.port = port;
        }

        @Override
        public void open(Receiver receiver) {
            final int request;
            synchronized (this) {
                request = ++generation;
            }
            manager.openDevice(info, opened -> {
                if (opened == null) {
                    return;
                }
                synchronized (this) {
                    if (request != generation) {
                        try {
                            opened.close();
                        } catch (IOException e) {
                            // already gone
                        }
                        return;
                    }
                    device = opened;
                    outputPort = opened.openOutputPort(port);
                    if (outputPort != null) {
                        outputPort.connect(new MessageSplitter(receiver));
                    }
                }
            }, handler);
        }

        @Override
        public synchronized void close() {
            try {
                if (outputPort != null) {
                    outputPort.close();
                }
                if (device != null) {
                    device.close();
                }
            } catch (IOException e) {
                // already gone
            }
            outputPort = null;
            device = null;
            generation++;
        }
    }

    /**
     * A device's input port, written by the app.
     */
    static final class Output extends MidiOutput {
        final MidiDeviceInfo info;
        private final MidiManager manager;
        private final Handler handler;
        private final int port;
        private MidiDevice device;
        private MidiInputPort inputPort;
        private int generation;

        Output(MidiManager manager, Handler handler, MidiDeviceInfo info, int port, String id, String name) {
            super(id, name);
            this.manager = manager;
            this.handler = handler;
            this.info = info;
            this.port = port;
        }

        @Override
        public void open() {
            final int request;
            synchronized (this) {
                request = ++generation;
            }
            manager.openDevice(info, opened -> {
                if (opened == null) {
                    return;
                }
                synchronized (this) {
                    if (request != generation) {
                        try {
                            opened.close();
                        } catch (IOException e) {
                            // already gone
                        }
                        return;
                    }
                    device = opened;
                    inputPort = opened.openInputPort(port);
                }
            }, handler);
        }

        @Override
        public synchronized void send(byte[] message) {
            if (inputPort == null) {
                return;
            }
            try {
                inputPort.send(message, 0, message.length);
            } catch (IOException e) {
                // the device went away; its removal is reported separately
            }
        }

        @Override
        public synchronized void close() {
            try {
                if (inputPort != null) {
                    inputPort.close();
                }
                if (device != null) {
                    device.close();
                }
            } catch (IOException e) {
                // already gone
            }
            inputPort = null;
            device = null;
            generation++;
        }
    }

    /**
     * Splits a MIDI byte stream into channel messages: a status byte and one or two data bytes.
     * System messages are skipped.
     */
    static final class MessageSplitter extends MidiReceiver {
        private final MidiInput.Receiver receiver;

        MessageSplitter(MidiInput.Receiver receiver) {
            this.receiver = receiver;
        }

        @Override
        public void onSend(byte[] data, int offset, int count, long timestamp) {
            int i = offset;
            final int end = offset + count;
            while (i < end) {
                final int status = data[i] & 0xFF;
                if (status < 0x80 || status >= 0xF0) {
                    i++;
                    continue;
                }
                final int type = status & 0xF0;
                final int length = type == 0xC0 || type == 0xD0 ? 2 : 3;
                if (i + length > end) {
                    return;
                }
                final byte[] message = new byte[length];
                System.arraycopy(data, i, message, 0, length);
                receiver.onMessage(message);
                i += length;
            }
        }
    }
}
