/*
 * Owns the MIDI devices, one shared sequencer and a tick scheduler, and gathers ports from the
 * port sources a ControllerHost creates. Port events from those sources come back through the
 * PortListener methods and are passed on to portListeners, which include each device. Adding a
 * device registers its DeviceContext under a unique name and notifies controllerListeners;
 * removing it undoes that and re-checks the scheduler, which runs only while some device is active
 * and calls tick on every device. Devices persist as a JSON list under "devices", and load also
 * converts an older flat "controller" list.
 */
package lorviDex.midi;

import lorviDex.buffer2.DefaultBuffer;
import lorviDex.collections.NamedItemList;
import lorviDex.data.json.JsonParseException;
import lorviDex.devices.ControlSurface;
import lorviDex.data.json.JsonReader;
import lorviDex.data.json.JsonWriter;
import lorviDex.info.InfoTable;
import lorviDex.info.InfoValue;
import lorviDex.layerbank.LayerBank;
import lorviDex.mapping.Sequencer;
import lorviDex.mididevice.DeviceHost;
import lorviDex.mididevice.MidiDevice;
import lorviDex.mididevice.MidiInput;
import lorviDex.mididevice.MidiOutput;
import lorviDex.persistence.PersistInfo;
import lorviDex.persistence.Persistable;
import lorviDex.presenter.PresenterSpec;
import lorviDex.registry.Registry;
import lorviDex.registry.RegistryEntry;
import lorviDex.timing.ClientListener;
import lorviDex.timing.Queue2;
import lorviDex.sequence.SequencePresenterSpec;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public final class MidiManager implements ClientListener, DeviceHost, PortSource, PortListener, Persistable, ControlSurface {
    /**
     * Created by the first addDevice and then shared by every device's SequencePresenterSpec; it
     * is not reset when all devices are removed.
     */
    private Sequencer sequencer;
    /**
     * Each added device is appended here and removed again in removeDevice, alongside any
     * listeners from addPortListener.
     */
    public final List<PortListener> portListeners = new ArrayList<>();
    public final List<DeviceListener> controllerListeners = new ArrayList<>();
    /**
     * Filled once in the constructor; start, stop and both port collection methods walk it in this
     * order.
     */
    private final List<PortSource> controllerHosts = new ArrayList<>();
    /**
     * Copy-on-write, so onTimeout, stop and save iterate a snapshot while devices are added or
     * removed.
     */
    public final List<MidiDevice> devices = new CopyOnWriteArrayList<>();
    /**
     * Runs only while refreshState finds an active device; stop also halts it.
     */
    private final Queue2 scheduler = new DefaultBuffer(500, 125);
    /**
     * Maps each device context name to its context, which is why addDevice insists on unused
     * names.
     */
    private final Registry<LayerBank> registry;
    private final PresenterSpec timebase;

    @Override
    public Collection<MidiInput> getInputPorts() {
        return this.collectInputs();
    }

    @Override
    public Collection<MidiOutput> getOutputPorts() {
        return this.collectOutputs();
    }

    public MidiManager(ControllerHost host, Registry<LayerBank> registry, PresenterSpec spec) {
        // Controllers get this manager as their listener, so their port events reach onInputAdded
        // and the other PortListener methods here.
        this.controllerHosts.addAll(host.createControllers(this));
        this.registry = registry;
        this.timebase = spec;
        // Scheduler ticks arrive back in onTimeout.
        this.scheduler.listener = this;
    }

    /**
     * Matches by identity rather than equals; returns -1 when the device is not held.
     */
    public final int indexOfDevice(MidiDevice device) {
        for (int i = 0; i < devices.size(); i++) {
            if (devices.get(i) == device) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Devices whose context is still null are skipped.
     */
    private boolean hasDeviceNamed(String name) {
        for (MidiDevice device : devices) {
            if (device.context != null && name.equals(device.context.getName())) {
                return true;
            }
        }
        return false;
    }

    public final MidiDevice addDevice() {
        // Starts at the device count and counts up until a name is free; e.g. with midiDev-0 and
        // midiDev-2 left after removing midiDev-1, size 2 collides, so the new device becomes
        // midiDev-3.
        int size = devices.size();
        while (hasDeviceNamed("midiDev-" + size)) {
            size++;
        }
        // Only the first added device creates the sequencer, from the timebase clock; later
        // devices reuse it.
        if (sequencer == null) {
            sequencer = new Sequencer(timebase.clock());
        }
        final Sequencer sequencer = this.sequencer;
        SequencePresenterSpec port = new SequencePresenterSpec(timebase, sequencer);
        MidiDevice device = new MidiDevice(this);
        device.context = new DeviceContext(port, device, "midiDev-" + size, this);
        // The context is registered under its name, the same key removeDevice uses to take it out
        // again.
        Registry<LayerBank> reg = registry;
        RegistryEntry deviceContext = device.context;
        ((Map) reg.entries).put(deviceContext.getName(), deviceContext);

        // Joining portListeners lets the device hear about ports appearing and disappearing.
        devices.add(device);
        portListeners.add(device);

        // Listeners are told only after the device is registered and listed.
        for (DeviceListener listener : controllerListeners) {
            listener.onDeviceAdded(device);
        }

        return device;
    }

    public final MidiDevice getDevice(int index) {
        return devices.get(index);
    }

    /**
     * Undoes addDevice: unregisters the name, clears both port serials, closes the device, drops
     * it from both lists, re-checks the scheduler, then notifies listeners.
     */
    public final void removeDevice(MidiDevice device) {
        Registry<LayerBank> reg = registry;
        RegistryEntry deviceContext = device.context;
        reg.entries.remove(deviceContext.getName());

        device.setInputSerial(null);
        device.setOutputSerial(null);
        device.close();
        devices.remove(device);
        portListeners.remove(device);
        // Runs after the list removal so the removed device no longer counts as active.
        refreshState();

        for (DeviceListener listener : controllerListeners) {
            listener.onDeviceRemoved(device);
        }
    }

    /**
     * Builds a fresh list on each call by appending every port source's inputs in source order;
     * duplicates are kept.
     */
    public final NamedItemList<MidiInput> collectInputs() {
        NamedItemList<MidiInput> inputs = new NamedItemList<>();

        for (PortSource controller : controllerHosts) {
            inputs.addAll(controller.getInputPorts());
        }

        return inputs;
    }

    public final NamedItemList<MidiOutput> collectOutputs() {
        NamedItemList<MidiOutput> outputs = new NamedItemList<>();

        for (PortSource controller : controllerHosts) {
            outputs.addAll(controller.getOutputPorts());
        }

        return outputs;
    }

    public final void addPortListener(PortListener listener) {
        portListeners.add(listener);
    }

    @Override
    public final void start() {
        // Starts only the port sources; the scheduler is started by refreshState once a device is
        // active.
        for (PortSource controller : controllerHosts) {
            controller.start();
        }
    }

    @Override
    public final void stop() {
        // Ticking is halted before the devices are closed, and the port sources are stopped last.
        scheduler.stop();

        for (MidiDevice device : devices) {
            device.close();
        }

        for (PortSource controller : controllerHosts) {
            controller.stop();
        }
    }

    @Override
    public final void onOutputAdded(MidiOutput output) {
        // Relays to every port listener, including each device added by addDevice.
        for (PortListener listener : portListeners) {
            listener.onOutputAdded(output);
        }
    }

    @Override
    public final void onInputAdded(MidiInput input) {
        for (PortListener listener : portListeners) {
            listener.onInputAdded(input);
        }
    }

    @Override
    public final void onInputRemoved(MidiInput input) {
        for (PortListener listener : portListeners) {
            listener.onInputRemoved(input);
        }
    }

    @Override
    public final void onOutputRemoved(MidiOutput output) {
        for (PortListener listener : portListeners) {
            listener.onOutputRemoved(output);
        }
    }

    @Override
    public final void save(File file) throws IOException {
        // A failed creation aborts before anything is written.
        if (!file.exists() && !file.createNewFile()) {
            throw new IOException("Could not create file: " + file.getName());
        }

        final InfoTable root = new InfoTable();
        final InfoValue deviceList = new InfoValue();

        // Each device contributes its own table from toDevson, in device list order.
        for (MidiDevice device : devices) {
            deviceList.add(device.toDevson());
        }

        root.put("devices", deviceList);
        JsonWriter writer = new JsonWriter();
        // Repeats the existence check right before the stream is opened.
        if (!file.exists()) {
            if (!file.createNewFile()) {
                throw new IOException("Could not create file: " + file.getName());
            }
        }

        // Opened with append false, so earlier contents are replaced; try-with-resources closes
        // the stream even if writing fails.
        try (BufferedOutputStream stream = new BufferedOutputStream(new FileOutputStream(file, false))) {
            writer.write(root, stream);
        }
    }

    @Override
    public final void load(File file) throws IOException {
        // Failing here, before clear, leaves the current devices in place when the file is
        // missing.
        if (!file.exists()) {
            throw new IOException("File does not exist: " + file.getName());
        }

        // Existing devices are removed first, so the loaded set replaces rather than merges with
        // them.
        clear();

        try {
            InfoTable devson = JsonReader.read(file);
            // A top-level controller list marks the older flat format; when present it is
            // regrouped into devices below.
            List<InfoTable> children = devson.getList("controller");

            if (children != null) {
                // Group controllers by their input and output device serial numbers
                Map<String, List<InfoTable>> deviceMap = new HashMap<>();

                for (InfoTable controller : children) {
                    // Missing serials read as empty strings.
                    String inDev = controller.getString("inputDeviceSerialNr", "");
                    String outDev = controller.getString("outputDeviceSerialNr", "");
                    // Controllers whose input and output serials are both equal become one
                    // device.
                    String dev = inDev.length() + ":" + inDev + outDev;
                    // The key leads with the input serial's length so pairs cannot collide: input
                    // "ab" with output "c" gives "2:abc", but input "a" with output "bc" gives
                    // "1:abc".
                    List<InfoTable> controllers = deviceMap.get(dev);

                    if (controllers == null) {
                        controllers = new ArrayList<>();
                        deviceMap.put(dev, controllers);
                    }

                    controllers.add(controller);
                }

                // Place the Devson into a device root element
                devson = new InfoTable();
                InfoValue deviceRnds = new InfoValue();
                // Devices are numbered in HashMap iteration order, so which group becomes Device-0
                // is not fixed.
                int devNr = 0;

                for (Map.Entry<String, List<InfoTable>> devEntry : deviceMap.entrySet()) {
                    List<InfoTable> ctls = devEntry.getValue();
                    // Each group holds at least one controller and all share the same serials, so
                    // the first supplies the device's port serials.
                    InfoTable firstCtlm = ctls.get(0);
                    String inDev = firstCtlm.getString("inputDeviceSerialNr", "");
                    String outDev = firstCtlm.getString("outputDeviceSerialNr", "");

                    // Create a device
                    InfoTable deviceRoot = new InfoTable();
                    deviceRoot.put("name", "Device-" + devNr);
                    deviceRoot.put("inputPortSerialNr", inDev);
                    deviceRoot.put("outputPortSerialNr", outDev);

                    // Place controllers into the device
                    InfoValue controllersList = new InfoValue();
                    for (InfoTable ctlm : ctls) {
                        // Dropped because the device table now carries these serials as
                        // inputPortSerialNr and outputPortSerialNr.
                        ctlm.remove("inputDeviceSerialNr");
                        ctlm.remove("outputDeviceSerialNr");
                        controllersList.add(ctlm);
                    }

                    InfoTable ctbl = new InfoTable();
                    ctbl.put("controllers", controllersList);
                    // Controllers end up nested as cm.controllers inside each device table.
                    deviceRoot.put("cm", ctbl);
                    devNr++;

                    // Put all devices into the device list
                    deviceRnds.add(deviceRoot);
                }

                devson.put("devices", deviceRnds);
            }

            // If this yields null, the loop below throws NullPointerException, which is rethrown
            // as IOException.
            List<InfoTable> devices = devson.getList("devices");

            // Create a new device for each devson
            for (InfoTable deviceRoot : devices) {
                // addDevice gives a fresh midiDev name and registers it before load applies the
                // stored table; ports are gathered anew for each device and matched by connect.
                MidiDevice device = addDevice();
                device.load(deviceRoot);
                NamedItemList<MidiInput> inputs = collectInputs();
                NamedItemList<MidiOutput> outputs = collectOutputs();
                device.connect(inputs, outputs);
            }

            // After the write the file holds only a "devices" list, so a later load takes the
            // direct path.
            if (children != null) {
                // Store the new format
                save(file);
            }
        } catch (NullPointerException | JsonParseException ex) {
            // Malformed JSON and missing fields both surface as IOException with the cause's
            // message; devices added before the failure stay.
            throw new IOException("Could not load s ettings: " + ex.getMessage());
        }
    }

    @Override
    public final void clear() {
        // Always removes the head until empty, which ends because removeDevice shrinks the list on
        // each pass; each removal re-runs refreshState.
        while (devices.size() > 0) {
            removeDevice(devices.get(0));
        }
    }

    @Override
    public final PersistInfo info() {
        return new PersistInfo(2, "Midi");
    }

    @Override
    public final void onTimeout() {
        // Each scheduler tick advances every device once, in list order.
        for (MidiDevice device : devices) {
            device.tick();
        }
    }

    /**
     * Stop then start restarts the scheduler even if it was already running; with no active device
     * it is only stopped.
     */
    private void refreshState() {
        boolean enable = false;

        for (MidiDevice device : devices) {
            if (device.state.isActive()) {
                enable = true;
                break;
            }
        }

        if (enable) {
            scheduler.stop();
            scheduler.start();
        } else {
            scheduler.stop();
        }
    }

    @Override
    public final void onDeviceChanged() {
        refreshState();
    }

    @Override
    public final int typeId() {
        return 2;
    }

    @Override
    public final String fileName() {
        return "midiMap.mmp";
    }

    @Override
    public final void flush() {
        for (MidiDevice device : devices) {
            device.flush();
        }
    }

    @Override
    public final void setEnabled(boolean enabled) {
        // Only devices present now are changed; devices added afterwards are not touched by this
        // call.
        for (MidiDevice device : devices) {
            device.enabled = enabled;
        }
    }
}
