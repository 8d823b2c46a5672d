package lorviDex.devices;

/**
 * Told about the other app instances a remote handler sees.
 */
public interface DeviceListener {
    /**
     * A state of the device changed.
     */
    void onUpdate(RemoteDevice device);

    /**
     * The device was seen for the first time.
     */
    void bindTo(RemoteDevice device);

    /**
     * The device is gone.
     */
    void detach(RemoteDevice device);
}
