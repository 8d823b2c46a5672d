package lorviDex.stplayer;

import lorviDex.property.Property;
import lorviDex.usb.StUsbPlayer;

/**
 * Repeats the chosen file (repeat setting 1).
 */
public final class StPlayerFileAction extends PlayMode {
    public StPlayerFileAction(Property<Integer> setting, StUsbPlayer player) {
        super(setting, 1, "File");
    }
}
