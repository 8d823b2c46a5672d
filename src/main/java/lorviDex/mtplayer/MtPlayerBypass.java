package lorviDex.mtplayer;

import lorviDex.usb.MtUsbPlayer;

/**
 * The multitrack player's bypass switch, under its own key 70/30.
 */
public final class MtPlayerBypass extends TrackFlag {
    public MtPlayerBypass(MtUsbPlayer player) {
        super(player, "70/30", "Bypass");
    }
}
