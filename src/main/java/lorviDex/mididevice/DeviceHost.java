package lorviDex.mididevice;

/**
 * Owner of MIDI devices; told when a device connects or disconnects a port.
 */
public interface DeviceHost {
    void onDeviceChanged();
}
