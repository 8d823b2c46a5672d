package lorviDex.strecorder;

import lorviDex.property.Property;
import lorviDex.usb.StUsbRecorder;

/**
 * Pauses the recorder (recorder state 2).
 */
public final class PauseAction extends TransportAction {
    public PauseAction(Property<Integer> stateSetting, StUsbRecorder recorder) {
        super(stateSetting, recorder, 2, "Pause");
    }
}
