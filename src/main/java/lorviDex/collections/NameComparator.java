/*
 * Orders entries alphabetically by name for sorting; both arguments are cast to MidiPort, so any
 * other element type throws ClassCastException.
 */
package lorviDex.collections;

import lorviDex.mididevice.MidiPort;

import java.util.Comparator;

final class NameComparator implements Comparator {
    NameComparator(NamedItemList list) {
        this.list = list;
    }

    @Override
    public final int compare(Object first, Object second) {
        MidiPort firstPort = (MidiPort) first;
        MidiPort secondPort = (MidiPort) second;
        return firstPort.name.compareTo(secondPort.name);
    }

    final NamedItemList list;
}
