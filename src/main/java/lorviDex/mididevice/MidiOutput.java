package lorviDex.mididevice;

/**
 * A port that MIDI messages go out on.
 */
public abstract class MidiOutput extends MidiPort {
    protected MidiOutput(String id, String name) {
        super(id, name);
    }

    public abstract void open();

    public abstract void send(byte[] message);

    public abstract void close();
}
