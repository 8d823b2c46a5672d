/*
 * Callback for MIDI input and output ports appearing or disappearing; MidiManager relays each call
 * to its own listeners.
 */
package lorviDex.midi;

import lorviDex.mididevice.MidiInput;
import lorviDex.mididevice.MidiOutput;

public interface PortListener {
    void onInputAdded(MidiInput input);

    void onInputRemoved(MidiInput input);

    void onOutputAdded(MidiOutput output);

    void onOutputRemoved(MidiOutput output);
}
