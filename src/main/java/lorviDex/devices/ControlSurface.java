package lorviDex.devices;

/**
 * Hardware controls that follow what the app shows, such as the MIDI devices.
 */
public interface ControlSurface {
    /**
     * Sends every control's value again.
     */
    void flush();

    void setEnabled(boolean enabled);
}
