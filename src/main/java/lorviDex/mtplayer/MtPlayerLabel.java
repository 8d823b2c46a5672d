package lorviDex.mtplayer;

import lorviDex.binding2.ConvertingProperty;
import lorviDex.usb.MtUsbPlayer;

/**
 * The name of the multitrack player's chosen file.
 */
public final class MtPlayerLabel extends ConvertingProperty<Integer, String> {
    private final MtUsbPlayer player;

    public MtPlayerLabel(MtUsbPlayer player) {
        super(player.indexProperty);
        this.player = player;
    }

    @Override
    protected String toValue(Integer index) {
        return index != null && index >= 0 && index < player.listView.size() ? player.listView.get(index) : "";
    }
}
