package lorviDex.strecorder;

import lorviDex.binding4.AbstractToggle;
import lorviDex.property.Property;
import lorviDex.usb.StUsbRecorder;

/**
 * A transport button of the recorder: on while the recorder's state has its value; pressing it
 * asks the console for that state.
 */
abstract class TransportAction extends AbstractToggle {
    private final int state;
    private final StUsbRecorder recorder;

    TransportAction(Property<Integer> stateSetting, StUsbRecorder recorder, int state, String name) {
        super(stateSetting);
        this.recorder = recorder;
        this.state = state;
        nameProperty.setValue(name, this);
    }

    @Override
    public final void dataChanged(Integer value, Object source) {
        super.setValue(value != null && value == state, source);
    }

    @Override
    public final void setValue(Boolean on, Object source) {
        if (on) {
            recorder.sendSelection(state);
        }
    }
}
