/*
 * Holds one device's named list of MIDI events and exposes it as a layer bank, so the event list
 * doubles as the layer list and the sequence presenter spec serves as its context. Adding or
 * removing an event attaches or detaches it and then passes that same event to each registered
 * MessageListener, so listeners see both kinds of change through one callback.
 */
package lorviDex.midi;

import lorviDex.layerbank.LayerBank;
import lorviDex.layerbank.LayerList;
import lorviDex.mapping.MidiEvent;
import lorviDex.mapping.MidiEventList;
import lorviDex.mididevice.MidiDevice;
import lorviDex.presenter.PresenterSpec;
import lorviDex.sequence.SequencePresenterSpec;

import java.util.ArrayList;
import java.util.List;

public final class DeviceContext implements LayerBank {
    public final SequencePresenterSpec port;
    public final String name;
    public final MidiEventList events = new MidiEventList();
    public final MidiManager manager;
    public final MidiDevice device;
    private final List<MessageListener> listeners = new ArrayList<>();

    public DeviceContext(SequencePresenterSpec port, MidiDevice device, String name, MidiManager manager) {
        this.port = port;
        this.manager = manager;
        this.device = device;
        this.name = name;
    }

    @Override
    public final String getName() {
        return name;
    }

    public final void addListener(MessageListener listener) {
        listeners.add(listener);
    }

    public final void removeListener(MessageListener listener) {
        listeners.remove(listener);
    }

    /**
     * Returns null for an out-of-range index instead of throwing, unlike layerAt, which indexes
     * the list directly.
     */
    public final MidiEvent getEvent(int index) {
        if (index >= 0 && index < events.size()) {
            return events.get(index);
        }
        return null;
    }

    @Override
    public final LayerList layerAt(int index) {
        return events.get(index);
    }

    @Override
    public final List<? extends LayerList> layers() {
        return events;
    }

    public final void removeEvent(int index) {
        // Removal by index throws on a bad index before anything is detached or announced; the
        // event is detached before listeners run.
        MidiEvent event = events.remove(index);
        event.detach();

        for (MessageListener listener : listeners) {
            listener.onMessage(event);
        }
    }

    public final int addEvent(MidiEvent event) {
        event.attach();
        events.add(event);

        for (MessageListener listener : listeners) {
            listener.onMessage(event);
        }

        // The event was appended, so its index is the last position; e.g. adding to a list of 3
        // events returns 3.
        return events.size() - 1;
    }

    @Override
    public final PresenterSpec context() {
        return port;
    }
}
