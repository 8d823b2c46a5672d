/*
 * Callback receiving a MIDI event when one is added to or removed from a device context.
 */
package lorviDex.midi;

import lorviDex.mapping.MidiEvent;

public interface MessageListener {
    void onMessage(MidiEvent message);
}
