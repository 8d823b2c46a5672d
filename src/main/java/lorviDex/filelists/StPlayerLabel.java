package lorviDex.filelists;

import lorviDex.binding2.ConvertingProperty;
import lorviDex.observable.ObservableArrayList;
import lorviDex.property.ChangeListener;
import lorviDex.usb.StUsbPlayer;
import lorviDex.usb.StUsbRecorder;

/**
 * The name of the file the stereo player has chosen: from its own files, or from the recorder's
 * while it plays recordings (any mode but 0). Follows the chosen index and the mode.
 */
public final class StPlayerLabel extends ConvertingProperty<Integer, String> {
    private final StUsbPlayer player;
    private final StUsbRecorder recorder;
    private final ChangeListener<Integer> modeListener = (value, source) -> notifyListeners(source);

    public StPlayerLabel(StUsbPlayer player, StUsbRecorder recorder) {
        super(player.getIndexProperty());
        this.player = player;
        this.recorder = recorder;
    }

    @Override
    protected String toValue(Integer index) {
        final ObservableArrayList<String> names = player.getOptions();
        return index != null && index >= 0 && index < names.size() ? names.get(index) : "";
    }

    @Override
    protected void attach() {
        super.attach();
        player.modeSetting.addListener(modeListener);
    }

    @Override
    protected void detach() {
        super.detach();
        player.modeSetting.removeListener(modeListener);
    }
}
