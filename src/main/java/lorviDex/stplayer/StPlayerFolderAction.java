package lorviDex.stplayer;

import lorviDex.property.Property;
import lorviDex.usb.StUsbPlayer;

/**
 * Repeats the chosen folder (repeat setting 2).
 */
public final class StPlayerFolderAction extends PlayMode {
    public StPlayerFolderAction(Property<Integer> setting, StUsbPlayer player) {
        super(setting, 2, "Folder");
    }
}
