package lorviDex.strecorder;

import lorviDex.property.Property;
import lorviDex.usb.StUsbRecorder;

/**
 * Starts recording (recorder state 1).
 */
public final class RecordAction extends TransportAction {
    public RecordAction(Property<Integer> stateSetting, StUsbRecorder recorder) {
        super(stateSetting, recorder, 1, "Record");
    }
}
