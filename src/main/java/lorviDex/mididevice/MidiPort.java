package lorviDex.mididevice;

/**
 * A MIDI port offered by the platform: id is the serial number it is stored under, name what the
 * user sees.
 */
public abstract class MidiPort {
    public final String id;
    public final String name;

    protected MidiPort(String id, String name) {
        this.id = id;
        this.name = name;
    }
}
