package lorviDex.strecorder;

import lorviDex.property.Property;
import lorviDex.usb.StUsbRecorder;

/**
 * Stops the recorder (recorder state 0).
 */
public final class StopAction extends TransportAction {
    public StopAction(Property<Integer> stateSetting, StUsbRecorder recorder) {
        super(stateSetting, recorder, 0, "Stop");
    }
}
