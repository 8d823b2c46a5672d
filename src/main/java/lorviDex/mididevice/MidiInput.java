package lorviDex.mididevice;

/**
 * A port that MIDI messages come in on.
 */
public abstract class MidiInput extends MidiPort {
    /**
     * Gets the messages of an open input, one complete message per call.
     */
    public interface Receiver {
        void onMessage(byte[] message);
    }

    protected MidiInput(String id, String name) {
        super(id, name);
    }

    public abstract void open(Receiver receiver);

    public abstract void close();
}
