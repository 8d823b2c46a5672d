/*
 * Callback for MIDI devices being added to or removed from the manager.
 */
package lorviDex.midi;

import lorviDex.mididevice.MidiDevice;

public interface DeviceListener {
    void onDeviceAdded(MidiDevice device);

    void onDeviceRemoved(MidiDevice device);
}
