package lorviDex.mididevice;

import lorviDex.info.InfoTable;
import lorviDex.info.InfoValue;
import lorviDex.mapping.MidiEvent;
import lorviDex.midi.DeviceContext;
import lorviDex.midi.PortListener;

import java.util.List;

/**
 * One MIDI controller set up by the user: the input and output ports it uses (stored by serial
 * number, so they are found again when they come back) and its mapped controls, which live in its
 * context.
 */
public final class MidiDevice implements PortListener {
    public String name = "";
    public DeviceContext context;
    /**
     * The input port in use, or null.
     */
    public MidiInput port;
    /**
     * The output port in use, or null.
     */
    public MidiOutput output;
    public final State state = new State();
    /**
     * While false, incoming messages are ignored and no feedback is sent.
     */
    public boolean enabled = true;
    private String inputSerial = "";
    private String outputSerial = "";
    private final DeviceHost host;

    /**
     * Whether the device has a port open.
     */
    public final class State {
        public boolean isActive() {
            return port != null || output != null;
        }
    }

    public MidiDevice(DeviceHost host) {
        this.host = host;
    }

    /**
     * Uses the input with this serial number from now on; null for none.
     */
    public void setInputSerial(String serial) {
        inputSerial = serial == null ? "" : serial;
        if (port != null && !port.id.equals(inputSerial)) {
            closeInput();
        }
    }

    public void setOutputSerial(String serial) {
        outputSerial = serial == null ? "" : serial;
        if (output != null && !output.id.equals(outputSerial)) {
            closeOutput();
        }
    }

    /**
     * Opens the ports with the stored serial numbers among those offered.
     */
    public void connect(List<MidiInput> inputs, List<MidiOutput> outputs) {
        for (MidiInput input : inputs) {
            onInputAdded(input);
        }
        for (MidiOutput out : outputs) {
            onOutputAdded(out);
        }
    }

    public void close() {
        closeInput();
        closeOutput();
    }

    /**
     * Sends the feedback of every mapped control whose value changed.
     */
    public void tick() {
        final MidiOutput out = output;
        if (out == null || context == null || !enabled) {
            return;
        }
        for (MidiEvent event : context.events) {
            event.sendFeedback(out);
        }
    }

    public void load(InfoTable root) {
        name = root.getString("name", name);
        setInputSerial(root.getString("inputPortSerialNr", ""));
        setOutputSerial(root.getString("outputPortSerialNr", ""));
        final InfoTable cm = root.getTable("cm");
        final List<InfoTable> controllers = cm == null ? null : cm.getList("controllers");
        if (controllers == null) {
            return;
        }
        for (InfoTable table : controllers) {
            final MidiEvent event = new MidiEvent(context.port);
            event.load(table);
            context.addEvent(event);
        }
    }

    public InfoTable toDevson() {
        final InfoTable root = new InfoTable();
        root.put("name", name);
        root.put("inputPortSerialNr", inputSerial);
        root.put("outputPortSerialNr", outputSerial);
        final InfoValue controllers = new InfoValue();
        for (MidiEvent event : context.events) {
            controllers.add(event.toTable());
        }
        final InfoTable cm = new InfoTable();
        cm.put("controllers", controllers);
        root.put("cm", cm);
        return root;
    }

    @Override
    public void onInputAdded(MidiInput input) {
        if (port == null && input.id.equals(inputSerial)) {
            port = input;
            input.open(this::onMessage);
            host.onDeviceChanged();
        }
    }

    @Override
    public void onInputRemoved(MidiInput input) {
        if (port != null && port.id.equals(input.id)) {
            port = null;
            host.onDeviceChanged();
        }
    }

    @Override
    public void onOutputAdded(MidiOutput out) {
        if (output == null && out.id.equals(outputSerial)) {
            output = out;
            out.open();
            host.onDeviceChanged();
        }
    }

    @Override
    public void onOutputRemoved(MidiOutput out) {
        if (output != null && output.id.equals(out.id)) {
            output = null;
            host.onDeviceChanged();
        }
    }

    /**
     * Sends every control's feedback again at the next tick.
     */
    public void flush() {
        if (context == null) {
            return;
        }
        for (MidiEvent event : context.events) {
            event.flush();
        }
    }

    private void onMessage(byte[] message) {
        if (context == null || !enabled) {
            return;
        }
        for (MidiEvent event : context.events) {
            event.receive(message);
        }
    }

    private void closeInput() {
        if (port != null) {
            port.close();
            port = null;
            host.onDeviceChanged();
        }
    }

    private void closeOutput() {
        if (output != null) {
            output.close();
            output = null;
            host.onDeviceChanged();
        }
    }
}
