/*
 * Supplies current input and output ports and can be started and stopped, as MidiManager does for
 * each controller source.
 */
package lorviDex.midi;

import lorviDex.mididevice.MidiInput;
import lorviDex.mididevice.MidiOutput;

import java.util.Collection;

public interface PortSource {
    Collection<MidiInput> getInputPorts();

    Collection<MidiOutput> getOutputPorts();

    void start();

    void stop();
}
