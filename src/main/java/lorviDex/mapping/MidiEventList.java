package lorviDex.mapping;

import java.util.ArrayList;

/**
 * The controls mapped on one MIDI device, in the order the user arranged them.
 */
public final class MidiEventList extends ArrayList<MidiEvent> {
}
