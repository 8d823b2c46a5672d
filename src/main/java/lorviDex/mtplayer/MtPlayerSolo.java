package lorviDex.mtplayer;

import lorviDex.usb.MtUsbPlayer;

/**
 * The multitrack player's solo switch, under its own key 70/32.
 */
public final class MtPlayerSolo extends TrackFlag {
    public MtPlayerSolo(MtUsbPlayer player) {
        super(player, "70/32", "Solo");
    }
}
